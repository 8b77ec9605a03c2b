// Stand-in for Gson internals: the outlined throw of a JsonReader state error.
package unnamed;

public final class Errors {
    private Errors() {}

    public static void fail(String message, String token, String location) {
        throw new IllegalStateException(message + token + location);
    }
}
