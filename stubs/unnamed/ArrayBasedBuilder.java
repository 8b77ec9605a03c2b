// Stand-in for Guava: ImmutableCollection.ArrayBasedBuilder, elements gathered in a growing array.
package unnamed;

import java.util.Arrays;
import java.util.Objects;

public abstract class ArrayBasedBuilder {
    public Object[] contents;
    public int size;
    public boolean forceCopy;

    public ArrayBasedBuilder(int initialCapacity) {
        this.contents = new Object[initialCapacity];
    }

    public abstract ArrayBasedBuilder add(Object element);

    public final void addElement(Object element) {
        Objects.requireNonNull(element);
        if (contents.length < size + 1) {
            contents = Arrays.copyOf(contents, Math.max(size + 1, contents.length * 2));
        } else if (forceCopy) {
            // the built list shares the array, so it is copied before it changes
            contents = contents.clone();
        }
        forceCopy = false;
        contents[size++] = element;
    }
}
