// Stand-in for OkHttp internals: the outlined throw IOException(message).
package unnamed;

import java.io.IOException;

public final class rc {
    public static void j(String message) throws IOException {
        throw new IOException(message);
    }
}
