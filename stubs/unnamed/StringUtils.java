// Stand-in for Kotlin's standard library: the text helpers of kotlin.text.StringsKt.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class StringUtils {
    private StringUtils() {}

    /**
     * Java's isWhitespace misses no-break spaces, so such text is not blank here, though Kotlin's
     * isBlank calls it blank.
     */
    public static boolean isBlank(CharSequence s) {
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean startsWith(String s, String prefix, boolean ignoreCase) {
        return s.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }

    public static boolean equalsIgnoreCase(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    /**
     * Same whitespace test as isBlank: no-break spaces stay, which Kotlin's trim removes.
     */
    public static CharSequence trim(CharSequence s) {
        int start = 0;
        int end = s.length();
        while (start < end && Character.isWhitespace(s.charAt(start))) {
            start++;
        }
        while (end > start && Character.isWhitespace(s.charAt(end - 1))) {
            end--;
        }
        return s.subSequence(start, end);
    }

    /** The part before the first ';' (a MIME type without its parameters). */
    public static String stripParameters(String s) {
        int index = s.indexOf(';');
        return index < 0 ? s : s.substring(0, index);
    }

    public static String removePrefix(String s, String prefix) {
        return s.startsWith(prefix) ? s.substring(prefix.length()) : s;
    }

    public static String removeSuffix(String s, String suffix) {
        return s.endsWith(suffix) ? s.substring(0, s.length() - suffix.length()) : s;
    }

    /** Splits on any of the delimiters, keeping empty parts. */
    public static List<String> split(String s, char[] delimiters) {
        List<String> parts = new ArrayList<>();
        int start = 0;
        for (int i = 0; i < s.length(); i++) {
            for (char d : delimiters) {
                if (s.charAt(i) == d) {
                    parts.add(s.substring(start, i));
                    start = i + 1;
                    break;
                }
            }
        }
        parts.add(s.substring(start));
        return parts;
    }

    /** Splits on a delimiter string, keeping empty parts. */
    public static List<String> split(String s, String delimiter) {
        List<String> parts = new ArrayList<>();
        int start = 0;
        int index;
        while ((index = s.indexOf(delimiter, start)) >= 0) {
            parts.add(s.substring(start, index));
            start = index + delimiter.length();
        }
        parts.add(s.substring(start));
        return parts;
    }
}
