// Stand-in for OkHttp internals: Http1ExchangeCodec.AbstractSource, a body source that reads from its
// codec and reports the end of the body with its trailers.
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.UncheckedIOException;

public abstract class AbstractSource implements Closeable {
    public final Http1ExchangeCodec codec;
    public boolean closed;

    public AbstractSource(Http1ExchangeCodec codec, HttpUrl url) {
        this.codec = codec;
    }

    /** Up to byteCount bytes into sink, -1 at the end of the body. */
    public long read(long byteCount, Buffer sink) {
        byte[] buffer = new byte[(int) Math.min(byteCount, 8192L)];
        int read;
        try {
            read = codec.source.read(buffer);
        } catch (IOException e) {
            responseBodyComplete(Http1ExchangeCodec.TRAILERS_RESPONSE_BODY_TRUNCATED);
            throw new UncheckedIOException(e);
        }
        if (read == -1) {
            return -1L;
        }
        sink.write(buffer, 0, read);
        return read;
    }

    public final void responseBodyComplete(Headers trailers) {
        codec.trailers = trailers;
    }
}
