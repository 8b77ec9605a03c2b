// Stand-in for OkHttp internals: Request, as far as Response reads it (its URL).
package unnamed;

public final class Request {
    public HttpUrl url;
}
