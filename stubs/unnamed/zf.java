// Stand-in for media3: DrmSession.DrmSessionException, a failure (its PlaybackException error code is not read here).
package unnamed;

import java.io.IOException;

public final class zf extends IOException {
    public zf(Throwable cause, int errorCode) {
        super(cause);
    }
}
