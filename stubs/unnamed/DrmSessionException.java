// Stand-in for media3: DrmSession.DrmSessionException, a failure (its PlaybackException error code is not read here).
package unnamed;

import java.io.IOException;

public final class DrmSessionException extends IOException {
    public DrmSessionException(Throwable cause, int errorCode) {
        super(cause);
    }
}
