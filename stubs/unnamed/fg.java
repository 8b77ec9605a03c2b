// Stand-in for media3: DrmSessionManager.
package unnamed;

import android.os.Looper;

public interface fg {
    /** acquireSession: the session for a format with DRM data, or null */
    Object createPlan(bg eventDispatcher, TrackFormat format);

    /** setPlayer */
    void prepare(Looper playbackLooper, g20 playerId);

    /** getCryptoType */
    int getSupportLevel(TrackFormat format);
}
