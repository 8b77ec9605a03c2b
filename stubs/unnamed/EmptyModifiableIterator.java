// Stand-in for Guava: Iterators.EmptyModifiableIterator, an iterator with nothing in it.
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class EmptyModifiableIterator implements Iterator {
    public static final EmptyModifiableIterator INSTANCE = new EmptyModifiableIterator();

    private EmptyModifiableIterator() {}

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
        // Guava throws this with a message, but the stub throws it with none.
        throw new IllegalStateException();
    }
}
