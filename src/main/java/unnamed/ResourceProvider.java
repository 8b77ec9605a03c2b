package unnamed;

import android.os.Looper;

/**
 * Items without s get no plan and support level 0; items with s get level 1.
 */
public final class ResourceProvider implements DrmSessionManager {
    @Override
    public final ConnectionPool acquireSession(DrmEventDispatcher listener, TrackFormat item) {
        if (item.s == null) {
            return null;
        }
        return new ConnectionPool(17, new DrmSessionException(new UnsupportedDrmException(), 6001));
    }

    @Override
    public final void setPlayer(Looper looper, PlayerId owner) {
    }

    @Override
    public final int getCryptoType(TrackFormat item) {
        return item.s != null ? 1 : 0;
    }
}
