// Stand-in for OkHttp internals: HttpUrl (the fragments read its host through f()).
package unnamed;

import java.net.URI;

public final class to {
    public String url;

    /** The host. */
    public String f() {
        return URI.create(url).getHost();
    }

    @Override
    public String toString() {
        return url;
    }
}
