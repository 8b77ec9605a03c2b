package unnamed;

import com.jamdeo.tv.IManagerStateListener;
import com.zalmevik.hotel.HotelSystemManager;

/**
 * Reports the digital tuner manager's connection to HotelSystemManager, which tells its
 * listeners once all seven managers are connected.
 */
public final class DtvStateListener implements IManagerStateListener {
    @Override
    public void onManagerConnected() {
        HotelSystemManager manager = HotelSystemManager.getInstance(null);
        HotelSystemManager.setDtvManagerAvailable(manager, true);
        HotelSystemManager.checkServicesReady(manager);
    }

    @Override
    public void onManagerDisconnected() {
        HotelSystemManager.setDtvManagerAvailable(HotelSystemManager.getInstance(null), false);
    }
}
