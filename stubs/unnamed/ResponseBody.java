// Stand-in for OkHttp internals: ResponseBody, an in-memory body whose bytes nothing reads here.
package unnamed;

import java.io.Closeable;

public final class ResponseBody implements Closeable {
    public static final ResponseBody EMPTY = new ResponseBody(new byte[0]);

    public ResponseBody(byte[] bytes) {
    }

    /** An in-memory body holds nothing to release. */
    @Override
    public void close() {
    }
}
