/*
 * Closed integer range from first to last, built on IntProgression, where first greater than last
 * means empty; all empty ranges are equal and hash to -1.
 */
package unnamed;

public final class IntRange extends IntProgression {
    /**
     * Uses 1..0 so that first > last and the range is empty.
     */
    public static final IntRange EMPTY = new IntRange(1, 0, 1);

    public IntRange(int start, int stop, int step) {
        super(start, stop, step);
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof IntRange)) {
            return false;
        }
        // Two empty ranges are equal whatever their bounds; for example, 5..2 equals 1..0.
        if (!isEmpty() || !((IntRange) obj).isEmpty()) {
            if (this.first != ((IntRange) obj).first || last != ((IntRange) obj).last) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        return (first * 31) + last;
    }

    @Override
    public final boolean isEmpty() {
        return first > last;
    }

    @Override
    public final String toString() {
        return first + ".." + last;
    }
}
