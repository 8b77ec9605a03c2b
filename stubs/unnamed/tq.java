// Stand-in for Guava: Iterators.EmptyModifiableIterator, an iterator with nothing in it.
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class tq implements Iterator {
    public static final tq INSTANCE = new tq();

    private tq() {}

    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public Object next() {
        throw new NoSuchElementException();
    }

    @Override
    public void remove() {
        throw new IllegalStateException();
    }
}
