/*
 * Collects elements through the inherited array storage and passes the current size and contents
 * to ImmutableList on build.
 */
package unnamed;

public final class ArrayListBuilder extends ArrayBasedBuilder {
    public ArrayListBuilder(int n) {
        super(n);
    }

    public final RegularImmutableList build() {
        forceCopy = true;
        return ImmutableList.asImmutableList(size, contents);
    }

    @Override
    public final ArrayBasedBuilder add(Object obj) {
        addElement(obj);
        return this;
    }
}
