package unnamed;

import com.jamdeo.tv.IManagerStateListener;
import com.zalmevik.hotel.HotelSystemManager;

/**
 * Reports the picture manager's connection to HotelSystemManager, which tells its
 * listeners once all seven managers are connected.
 */
public final class PictureStateListener implements IManagerStateListener {
    @Override
    public void onManagerConnected() {
        HotelSystemManager manager = HotelSystemManager.getInstance(null);
        HotelSystemManager.setPictureManagerAvailable(manager, true);
        HotelSystemManager.checkServicesReady(manager);
    }

    @Override
    public void onManagerDisconnected() {
        HotelSystemManager.setPictureManagerAvailable(HotelSystemManager.getInstance(null), false);
    }
}
