// Stand-in for androidx: the typeface caches (an LruCache of typefaces by key; kept without a bound here).
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class LruCache {
    private final Map<Object, Object> entries = new HashMap<>();

    public LruCache(int kind) {
    }

    public synchronized Object get(Object key) {
        return entries.get(key);
    }

    public synchronized Object put(Object key, Object value) {
        return entries.put(key, value);
    }
}
