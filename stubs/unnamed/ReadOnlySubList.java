// Stand-in for Kotlin's standard library: AbstractList.SubList, a view of a range of another list.
package unnamed;

import java.util.Objects;

public final class ReadOnlySubList extends ReadOnlyList {
    public final ReadOnlyList list;
    public final int fromIndex;
    public final int size;

    public ReadOnlySubList(ReadOnlyList list, int fromIndex, int toIndex) {
        Objects.checkFromToIndex(fromIndex, toIndex, list.size());
        this.list = list;
        this.fromIndex = fromIndex;
        this.size = toIndex - fromIndex;
    }

    @Override
    public Object get(int index) {
        Objects.checkIndex(index, size);
        return list.get(fromIndex + index);
    }

    @Override
    public int getSize() {
        return size;
    }
}
