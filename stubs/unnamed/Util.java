// Stand-in for OkHttp internals: Util (the client's name, closeQuietly and isSensitiveHeader).
package unnamed;

import java.io.IOException;
import java.net.Socket;

public final class Util {
    private Util() {}

    public static final String okHttpName = "OkHttp";

    public static void closeQuietly(Socket socket) {
        try {
            socket.close();
        } catch (IOException | RuntimeException e) {
            // closing quietly
        }
    }

    /** The headers whose values are not shown. */
    public static boolean isSensitiveHeader(String name) {
        return name.equalsIgnoreCase("Authorization") || name.equalsIgnoreCase("Cookie")
                || name.equalsIgnoreCase("Proxy-Authorization") || name.equalsIgnoreCase("Set-Cookie");
    }
}
