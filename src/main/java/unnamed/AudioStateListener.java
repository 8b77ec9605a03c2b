package unnamed;

import com.jamdeo.tv.IManagerStateListener;
import com.zalmevik.hotel.HotelSystemManager;

/**
 * Reports the audio manager's connection to HotelSystemManager, which tells its
 * listeners once all seven managers are connected.
 */
public final class AudioStateListener implements IManagerStateListener {
    @Override
    public void onManagerConnected() {
        HotelSystemManager manager = HotelSystemManager.getInstance(null);
        HotelSystemManager.setAudioManagerAvailable(manager, true);
        HotelSystemManager.checkServicesReady(manager);
    }

    @Override
    public void onManagerDisconnected() {
        HotelSystemManager.setAudioManagerAvailable(HotelSystemManager.getInstance(null), false);
    }
}
