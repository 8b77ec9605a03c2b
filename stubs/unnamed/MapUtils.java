// Stand-in for Kotlin's standard library: mapOf(pairs) and the map capacity rule.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MapUtils {
    private MapUtils() {}

    @SuppressWarnings("unchecked")
    public static <K, V> Map<K, V> toMap(Pair[] entries) {
        // Empty input gives a new LinkedHashMap, not Kotlin's emptyMap().
        Map<K, V> map = new LinkedHashMap<>(mapCapacity(entries.length));
        for (Pair entry : entries) {
            map.put((K) entry.first, (V) entry.second);
        }
        return map;
    }

    public static int mapCapacity(int expectedSize) {
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        return expectedSize < (1 << 30) ? (int) (expectedSize / 0.75f + 1.0f) : Integer.MAX_VALUE;
    }
}
