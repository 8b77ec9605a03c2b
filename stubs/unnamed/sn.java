// Stand-in for OkHttp internals: Http1ExchangeCodec.AbstractSource, a body source that reads from its
// codec and reports the end of the body with its trailers.
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.UncheckedIOException;

public abstract class sn implements Closeable {
    public final wn a;
    public boolean g;

    public sn(wn codec, to url) {
        this.a = codec;
    }

    /** read: up to byteCount bytes into sink, -1 at the end of the body. */
    public long b(long byteCount, q7 sink) {
        byte[] buffer = new byte[(int) Math.min(byteCount, 8192L)];
        int read;
        try {
            read = a.source.read(buffer);
        } catch (IOException e) {
            e(wn.f);
            throw new UncheckedIOException(e);
        }
        if (read == -1) {
            return -1L;
        }
        sink.write(buffer, 0, read);
        return read;
    }

    /** responseBodyComplete */
    public final void e(Headers trailers) {
        a.trailers = trailers;
    }
}
