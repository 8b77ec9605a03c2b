package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

import com.zalmevik.hotel.manager.ChannelManager;

/**
 * Watches the TV's channel table and has ChannelManager refresh its lists on the worker thread.
 */
public final class ChannelDataObserver extends ContentObserver {
    private final ChannelManager manager;

    public ChannelDataObserver(ChannelManager manager, Handler handler) {
        super(handler);
        this.manager = manager;
    }

    @Override
    public void onChange(boolean selfChange) {
        manager.refreshChannelListAsync();
    }
}
