// Stand-in for Kotlin's standard library: the string templates, hash steps and log calls that the
// compiler outlined into one helper class.
package unnamed;

import android.util.Log;

public final class OutlineSupport {
    private OutlineSupport() {}

    public static String format(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String concat(String prefix, int value) {
        return prefix + value;
    }

    public static void logValue(int value, String prefix, String tag) {
        Log.d(tag, prefix + value);
    }

    public static int hashStep(int accumulator, String value, int multiplier) {
        return (accumulator + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    /** Gson's JsonToken name of a token given as its ordinal + 1. */
    public static String tokenName(int token) {
        return com.google.gson.stream.JsonToken.values()[token - 1].name();
    }
}
