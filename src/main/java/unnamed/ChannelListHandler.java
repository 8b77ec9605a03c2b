/*
 * Handler on the looper it is given; message 0 runs ChannelManager.refreshChannelList on that
 * looper's thread, and any other message code is dropped.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zalmevik.hotel.manager.ChannelManager;

/**
 * ChannelManager's worker: message 0 rebuilds the cached channel lists.
 */
public final class ChannelListHandler extends Handler {
    private final ChannelManager manager;

    public ChannelListHandler(ChannelManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            manager.refreshChannelList();
        }
    }
}
