// Stand-in for OkHttp internals: Util (the client's name and closeQuietly).
package unnamed;

import java.io.IOException;
import java.net.Socket;

public final class wi0 {
    private wi0() {}

    public static final String b = "OkHttp";

    public static void c(Socket socket) {
        try {
            socket.close();
        } catch (IOException | RuntimeException e) {
            // closing quietly
        }
    }
}
