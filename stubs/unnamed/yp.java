// Stand-in for Guava: ImmutableList's static factories (asImmutableList, builder, copyOf).
package unnamed;

import java.util.Collection;

public final class yp {
    private yp() {}

    public static x50 h(int size, Object[] array) {
        return size == 0 ? x50.i : new x50(array, size);
    }

    public static ArrayListBuilder i() {
        return new ArrayListBuilder(4);
    }

    public static x50 j(Collection elements) {
        Object[] array = elements.toArray();
        for (Object element : array) {
            java.util.Objects.requireNonNull(element);
        }
        return h(array.length, array);
    }
}
