/*
 * Base class for immutable lists: subclasses supply the elements, while this class rejects
 * positional mutators with UnsupportedOperationException. Equality, hashing and index searches
 * follow the java.util.List contract and work through the list's own iterators.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public abstract class ReadOnlyList extends AbstractCollection implements List {
    public ReadOnlyList() {
    }

    public final void add(int i, Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final boolean addAll(int i, Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof List)) {
            return false;
        }
        Collection collection = (Collection) obj;
        // Equal only to another List of the same size whose elements match pairwise in order, so a
        // Set with the same elements is never equal.
        if (size() == collection.size()) {
            Iterator otherIterator = collection.iterator();
            Iterator thisIterator = ((List) this).iterator();
            do {
                if (!thisIterator.hasNext()) {
                    return true;
                }
            } while (Intrinsics.areEqual(thisIterator.next(), otherIterator.next()));
        }
        return false;
    }

    public final int hashCode() {
        Iterator thisIterator = ((List) this).iterator();
        int hash = 1;
        while (thisIterator.hasNext()) {
            Object element = thisIterator.next();
            // Uses the List hash formula: for [a, b] the hash is (31 + h(a)) * 31 + h(b), where a
            // null element counts as 0.
            hash = (hash * 31) + (element != null ? element.hashCode() : 0);
        }
        return hash;
    }

    public int indexOf(Object obj) {
        int i = 0;
        for (Object element : (List) this) {
            if (Intrinsics.areEqual(element, obj)) {
                return i;
            }
            i++;
        }
        return -1;
    }

    public final Iterator iterator() {
        return new ReadOnlyIterator(0, this);
    }

    public int lastIndexOf(Object obj) {
        // Walks backward from the end; after previous(), nextIndex is the index just returned, so
        // a match on the last of 3 elements gives 2.
        ListIterator listIterator = listIterator(size());
        while (listIterator.hasPrevious()) {
            if (Intrinsics.areEqual(listIterator.previous(), obj)) {
                return listIterator.nextIndex();
            }
        }
        return -1;
    }

    public final ListIterator listIterator() {
        return new ReadOnlyListIterator(this, 0);
    }

    public final Object remove(int i) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final Object set(int i, Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public List subList(int i, int i2) {
        // The returned sublist is built over this list with the given bounds.
        return new ReadOnlySubList(this, i, i2);
    }

    public final ListIterator listIterator(int i) {
        return new ReadOnlyListIterator(this, i);
    }

    public ReadOnlyList(int unused) {
    }
}
