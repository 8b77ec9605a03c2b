// Stand-in for media3: DrmSessionManager.
package unnamed;

import android.os.Looper;

public interface DrmSessionManager {
    /** The session for a format with DRM data, or null. */
    Object acquireSession(DrmEventDispatcher eventDispatcher, TrackFormat format);

    void setPlayer(Looper playbackLooper, PlayerId playerId);

    int getCryptoType(TrackFormat format);
}
