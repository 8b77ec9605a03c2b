// Stand-in for Guava: AbstractMapBasedMultimap's state, a map of keys to their value collections and
// the count of all values.
package unnamed;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public final class AbstractMapBasedMultimap {
    public final Map<Object, Collection> map = new LinkedHashMap<>();
    public int size;
}
