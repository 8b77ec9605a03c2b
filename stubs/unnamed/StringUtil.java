// Stand-in for Kotlin's standard library: StringsKt.startsWith and equals(ignoreCase).
package unnamed;

public final class StringUtil {
    private StringUtil() {}

    public static boolean startsWith(String s, String prefix, boolean ignoreCase) {
        return s.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }

    public static boolean equalsIgnoreCase(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }
}
