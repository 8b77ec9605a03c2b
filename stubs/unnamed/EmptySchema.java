// Stand-in for Kotlin's standard library: kotlin.collections.EmptySet.
package unnamed;

import java.util.AbstractSet;
import java.util.Collections;
import java.util.Iterator;

public final class EmptySchema extends AbstractSet<Object> {
    public static final EmptySchema INSTANCE = new EmptySchema();

    private EmptySchema() {}

    @Override
    public Iterator<Object> iterator() {
        return Collections.emptyIterator();
    }

    @Override
    public int size() {
        return 0;
    }
}
