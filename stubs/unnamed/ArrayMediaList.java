// Stand-in for the media3 player engine: the array-backed immutable list (Guava's RegularImmutableList) it carries
// media items and subtitle lists in.
package unnamed;

public final class ArrayMediaList {
    public static final ArrayMediaList EMPTY = new ArrayMediaList(new Object[0]);
    public final Object[] array;
    public final int size;

    public ArrayMediaList(Object[] array) {
        this.array = array;
        this.size = array.length;
    }

    public Object get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index " + index + " of " + size);
        }
        return array[index];
    }
}
