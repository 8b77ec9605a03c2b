// Stand-in for Kotlin's standard library: the outlined throws of require (IllegalArgumentException)
// and of check, checkNotNull and error (IllegalStateException).
package unnamed;

public final class BridgeLog {
    private BridgeLog() {}

    public static void warn(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void error(String message) {
        throw new IllegalStateException(message);
    }
}
