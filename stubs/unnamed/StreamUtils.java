// Stand-in for Kotlin's standard library: Closeable.use's closing and Throwable.addSuppressed.
package unnamed;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closes the resource; given a cause, a close failure is added to that cause as suppressed, not
 * thrown.
 */
public final class StreamUtils {
    private StreamUtils() {}

    public static void closeFinally(Closeable closeable, Throwable cause) throws IOException {
        if (closeable == null) {
            return;
        }
        if (cause == null) {
            closeable.close();
            return;
        }
        try {
            closeable.close();
        } catch (Throwable t) {
            addSuppressed(cause, t);
        }
    }

    public static void addSuppressed(Throwable target, Throwable suppressed) {
        if (target != suppressed) {
            target.addSuppressed(suppressed);
        }
    }
}
