// Stand-in for OkHttp internals: HttpUrl (the fragments read its host).
package unnamed;

import java.net.URI;

public final class HttpUrl {
    public String url;

    public String host() {
        return URI.create(url).getHost();
    }

    @Override
    public String toString() {
        return url;
    }
}
