// Stand-in for OkHttp internals: Request, as far as Response reads it (its URL).
package unnamed;

public final class HttpRequest {
    public final to url;

    public HttpRequest(to url) {
        this.url = url;
    }
}
