package unnamed;

import com.jamdeo.tv.IManagerStateListener;
import com.zalmevik.hotel.HotelSystemManager;

/**
 * Reports the factory manager's connection to HotelSystemManager, which tells its
 * listeners once all seven managers are connected.
 */
public final class FactoryStateListener implements IManagerStateListener {
    @Override
    public void onManagerConnected() {
        HotelSystemManager manager = HotelSystemManager.getInstance(null);
        HotelSystemManager.setFactoryManagerAvailable(manager, true);
        HotelSystemManager.checkServicesReady(manager);
    }

    @Override
    public void onManagerDisconnected() {
        HotelSystemManager.setFactoryManagerAvailable(HotelSystemManager.getInstance(null), false);
    }
}
