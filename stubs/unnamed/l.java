// Stand-in for Kotlin's standard library: the iterators the shrinker merged under this name,
// kind 1 over an array and any other kind over an Iterable.
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class l implements Iterator {
    public final int kind;
    public final Object source;
    private final Iterator iterator;
    private int index;

    public l(int kind, Object source) {
        this.kind = kind;
        this.source = source;
        this.iterator = kind == 1 ? null : ((Iterable) source).iterator();
    }

    @Override
    public boolean hasNext() {
        return kind == 1 ? index < ((Object[]) source).length : iterator.hasNext();
    }

    @Override
    public Object next() {
        if (kind != 1) {
            return iterator.next();
        }
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return ((Object[]) source)[index++];
    }
}
