// Stand-in for OkHttp internals: Http2Connection.Listener.
package unnamed;

import java.io.IOException;

public abstract class Http2Listener {
    public abstract void onStream(Http2Stream stream) throws IOException;

    public void onSettings(Http2Connection connection, Settings settings) {
    }
}
