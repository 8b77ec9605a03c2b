// Stand-in for OkHttp internals: ResponseBody, a body held in memory.
package unnamed;

import java.io.Closeable;

public final class ResponseBody implements Closeable {
    public static final ResponseBody EMPTY = new ResponseBody(new byte[0]);

    public final byte[] bytes;

    public ResponseBody(byte[] bytes) {
        this.bytes = bytes;
    }

    /** An in-memory body holds nothing to release. */
    @Override
    public void close() {
    }
}
