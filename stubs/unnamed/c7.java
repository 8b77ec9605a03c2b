// Stand-in for the small static helpers that the shrinker merged under this name: OkHttp's
// Headers.name(i) and value(i) (y, A) and Guava's Preconditions.checkArgument (g, h).
package unnamed;

public final class c7 {
    public static String y(Headers headers, int index) {
        return headers.namesAndValues[index * 2];
    }

    public static String A(Headers headers, int index) {
        return headers.namesAndValues[index * 2 + 1];
    }

    public static void g(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void h(boolean expression, String template, long value) {
        if (!expression) {
            throw new IllegalArgumentException(template.replace("%s", String.valueOf(value)));
        }
    }
}
