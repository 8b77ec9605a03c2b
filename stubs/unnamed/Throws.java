// Stand-in for OkHttp internals: the outlined throw IOException(message).
package unnamed;

import java.io.IOException;

public final class Throws {
    public static void ioException(String message) throws IOException {
        throw new IOException(message);
    }
}
