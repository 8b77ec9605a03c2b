package unnamed;

import com.jamdeo.tv.IManagerStateListener;
import com.zalmevik.hotel.HotelSystemManager;

/**
 * Reports the analog tuner manager's connection to HotelSystemManager, which tells its
 * listeners once all seven managers are connected.
 */
public final class AtvStateListener implements IManagerStateListener {
    @Override
    public void onManagerConnected() {
        HotelSystemManager manager = HotelSystemManager.getInstance(null);
        HotelSystemManager.setAtvManagerAvailable(manager, true);
        HotelSystemManager.checkServicesReady(manager);
    }

    @Override
    public void onManagerDisconnected() {
        HotelSystemManager.setAtvManagerAvailable(HotelSystemManager.getInstance(null), false);
    }
}
