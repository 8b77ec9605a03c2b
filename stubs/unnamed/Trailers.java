// Stand-in for OkHttp internals: the trailers of a response (nothing reads their headers here).
package unnamed;

public final class Trailers {
    public static final Trailers NONE = new Trailers(Headers.EMPTY);

    public Trailers(Headers headers) {
    }
}
