package unnamed;

import android.os.Looper;

/**
 * Items without drmInitData get no session and crypto type 0; items with drmInitData get 1.
 */
public final class ResourceProvider implements DrmSessionManager {
    @Override
    public final ConnectionPool acquireSession(DrmEventDispatcher listener, TrackFormat item) {
        if (item.drmInitData == null) {
            return null;
        }
        return new ConnectionPool(17, new DrmSessionException(new UnsupportedDrmException(), 6001));
    }

    @Override
    public final void setPlayer(Looper looper, PlayerId owner) {
    }

    @Override
    public final int getCryptoType(TrackFormat item) {
        return item.drmInitData != null ? 1 : 0;
    }
}
