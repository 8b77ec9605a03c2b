// Stand-in for Kotlin's standard library: kotlin.collections.AbstractCollection, a read-only collection.
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

/**
 * Unlike Kotlin's, which copies whatever the iterator gives, toArray here fills exactly size()
 * slots, so an iteration shorter than size() throws NoSuchElementException.
 */
public abstract class AbstractCollection implements Collection {
    public abstract int getSize();

    @Override
    public final int size() {
        return getSize();
    }

    @Override
    public boolean isEmpty() {
        return size() == 0;
    }

    @Override
    public boolean contains(Object element) {
        for (Object item : this) {
            if (Intrinsics.areEqual(item, element)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean containsAll(Collection elements) {
        for (Object element : elements) {
            if (!contains(element)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public Object[] toArray() {
        Object[] array = new Object[size()];
        Iterator it = iterator();
        for (int i = 0; i < array.length; i++) {
            array[i] = it.next();
        }
        return array;
    }

    @Override
    public Object[] toArray(Object[] array) {
        Object[] items = toArray();
        if (array.length < items.length) {
            return Arrays.copyOf(items, items.length, array.getClass());
        }
        System.arraycopy(items, 0, array, 0, items.length);
        if (array.length > items.length) {
            array[items.length] = null;
        }
        return array;
    }

    /**
     * A collection that contains itself recurses here until the stack overflows, whereas Kotlin's
     * version prints "(this Collection)" for that element.
     */
    @Override
    public String toString() {
        return Arrays.toString(toArray());
    }

    @Override
    public boolean add(Object element) {
        throw readOnly();
    }

    @Override
    public boolean remove(Object element) {
        throw readOnly();
    }

    @Override
    public boolean addAll(Collection elements) {
        throw readOnly();
    }

    @Override
    public boolean removeAll(Collection elements) {
        throw readOnly();
    }

    @Override
    public boolean retainAll(Collection elements) {
        throw readOnly();
    }

    @Override
    public void clear() {
        throw readOnly();
    }

    static UnsupportedOperationException readOnly() {
        return new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
