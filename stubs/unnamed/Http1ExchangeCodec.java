// Stand-in for OkHttp internals: Http1ExchangeCodec, the response body's source and the trailers it ended with.
package unnamed;

import java.io.InputStream;

public final class Http1ExchangeCodec {
    public static final Headers TRAILERS_RESPONSE_BODY_TRUNCATED = new Headers(new String[]{"OkHttp-Response-Body", "Truncated"});

    public InputStream source;
    public Headers trailers;
}
