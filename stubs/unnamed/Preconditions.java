// Stand-in for Guava: Preconditions.checkArgument.
package unnamed;

public final class Preconditions {
    private Preconditions() {}

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgument(boolean expression, String template, long value) {
        if (!expression) {
            // Replaces each %s; Guava fills only the first.
            throw new IllegalArgumentException(template.replace("%s", String.valueOf(value)));
        }
    }
}
