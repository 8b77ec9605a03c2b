// Stand-in for Kotlin's standard library: a string template's last appends.
package unnamed;

public final class StringBuilders {
    private StringBuilders() {}

    public static String build(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
