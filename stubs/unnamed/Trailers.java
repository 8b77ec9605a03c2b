// Stand-in for OkHttp internals: the trailers of a response, held as Headers.
package unnamed;

public final class Trailers {
    public static final Trailers NONE = new Trailers(Headers.EMPTY);

    public final Headers headers;

    public Trailers(Headers headers) {
        this.headers = headers;
    }
}
