package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.zalmevik.hotel.data.ChannelData;
import com.zalmevik.hotel.service.ChannelService;

/**
 * Runs ChannelService's queued channel switches: message 1 carries the ChannelData to tune to, or
 * null when the lookup found no channel.
 */
public final class ChannelHandler extends Handler {
    private final ChannelService service;

    public ChannelHandler(ChannelService service, Looper looper) {
        super(looper);
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            ChannelData data = (ChannelData) msg.obj;
            if (data == null) {
                Log.w(ChannelService.TAG, "no channel to switch to");
                return;
            }
            service.mChannelManager.switchChannel(data.getSource(), data.getIndex());
        }
    }
}
