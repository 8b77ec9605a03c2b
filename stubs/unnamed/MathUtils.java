// Stand-in for media3's Util: Integer.toString(i, 36) bundle keys.
package unnamed;

public final class MathUtils {
    private MathUtils() {}

    public static final String TAG = "Util";

    public static String indexValue(int index) {
        return Integer.toString(index, 36);
    }
}
