/*
 * Presents a window of length elements of another ImmutableList, starting offset elements in,
 * without copying; reads, bounds and backing-array positions are translated by adding offset to
 * the source's own positions.
 */
package unnamed;

import java.util.Iterator;
import java.util.ListIterator;
import java.util.Objects;

/** A range view of another immutable list that shares its backing array. */
public final class ImmutableSubList extends ImmutableList {
    public final transient int length;
    public final transient int offset;
    public final ImmutableList source;

    @Override
    public final boolean isPartialView() {
        return true;
    }

    public ImmutableSubList(ImmutableList source, int offset, int length) {
        this.source = source;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public final Object[] internalArray() {
        return this.source.internalArray();
    }

    @Override
    public final int internalArrayStart() {
        return this.source.internalArrayStart() + this.offset;
    }

    @Override
    public final int internalArrayEnd() {
        return this.source.internalArrayStart() + this.offset + this.length;
    }

    @Override
    public final Object get(int index) {
        Objects.checkIndex(index, this.length);
        // Bounds are checked against this view's length, not the source's size; with offset 3,
        // get(1) reads source.get(4).
        return this.source.get(index + this.offset);
    }

    @Override
    public final ImmutableList subList(int fromIndex, int toIndex) {
        Objects.checkFromToIndex(fromIndex, toIndex, this.length);
        int offset = this.offset;
        // Slices the source directly, so nested views stay one level deep: with offset 3,
        // subList(1, 3) becomes source.subList(4, 6).
        return this.source.subList(fromIndex + offset, toIndex + offset);
    }

    @Override
    public final int size() {
        return this.length;
    }
}
