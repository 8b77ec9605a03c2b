// Stand-in for androidx: the typeface caches (an LruCache of typefaces by key; kept without a bound here).
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class us {
    private final Map<Object, Object> entries = new HashMap<>();

    public us(int kind) {
    }

    /** get */
    public synchronized Object b(Object key) {
        return entries.get(key);
    }

    /** put */
    public synchronized Object c(Object key, Object value) {
        return entries.put(key, value);
    }
}
