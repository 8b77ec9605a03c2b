// Stand-in for OkHttp internals: Http2Stream, its send window and the code it was closed with.
package unnamed;

import java.io.IOException;

public final class Http2Stream {
    public long sendWindow;
    public ErrorCode errorCode;
    public IOException errorException;

    public synchronized void close(ErrorCode code, IOException cause) throws IOException {
        if (errorCode == null) {
            errorCode = code;
            errorException = cause;
        }
    }
}
