// Stand-in for OkHttp internals: Http1ExchangeCodec, the response body's source and the trailers it ended with.
package unnamed;

import java.io.InputStream;

public final class wn {
    /** TRAILERS_RESPONSE_BODY_TRUNCATED */
    public static final Headers f = new Headers(new String[]{"OkHttp-Response-Body", "Truncated"});

    public InputStream source;
    public Headers trailers;
}
