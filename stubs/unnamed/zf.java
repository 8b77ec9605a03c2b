// Stand-in for media3: DrmSession.DrmSessionException, a failure with its PlaybackException error code.
package unnamed;

import java.io.IOException;

public final class zf extends IOException {
    public final int errorCode;

    public zf(Throwable cause, int errorCode) {
        super(cause);
        this.errorCode = errorCode;
    }
}
