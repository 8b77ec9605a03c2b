// Stand-in for Guava: ImmutableList, a list that refuses changes; subList gives a view sharing its array;
// its static factories asImmutableList, builder and copyOf.
package unnamed;

import java.util.AbstractList;
import java.util.Collection;

public abstract class ImmutableList extends AbstractList {
    public static RegularImmutableList asImmutableList(int size, Object[] array) {
        return size == 0 ? RegularImmutableList.EMPTY : new RegularImmutableList(array, size);
    }

    public static ArrayListBuilder builder() {
        return new ArrayListBuilder(4);
    }

    /**
     * Unlike Guava, an ImmutableCollection argument is copied too, not reused.
     */
    public static RegularImmutableList copyOf(Collection elements) {
        Object[] array = elements.toArray();
        for (Object element : array) {
            java.util.Objects.requireNonNull(element);
        }
        return asImmutableList(array.length, array);
    }

    public abstract boolean isPartialView();

    public Object[] internalArray() {
        return null;
    }

    public int internalArrayStart() {
        throw new UnsupportedOperationException();
    }

    public int internalArrayEnd() {
        throw new UnsupportedOperationException();
    }

    @Override
    public ImmutableList subList(int fromIndex, int toIndex) {
        java.util.Objects.checkFromToIndex(fromIndex, toIndex, size());
        int length = toIndex - fromIndex;
        if (length == size()) {
            return this;
        }
        return length == 0 ? RegularImmutableList.EMPTY : new ImmutableSubList(this, fromIndex, length);
    }
}
