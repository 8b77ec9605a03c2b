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
        HotelSystemManager.access$302(manager, true);
        HotelSystemManager.access$200(manager);
    }

    @Override
    public void onManagerDisconnected() {
        HotelSystemManager.access$302(HotelSystemManager.getInstance(null), false);
    }
}
