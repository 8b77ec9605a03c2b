/*
 * Immutable named span with a start and an end; the constructor takes the name last.
 */
package unnamed;

public final class RangeEntry {
    public final String name;
    public final long start;
    public final long end;

    public RangeEntry(long start, long end, String name) {
        this.name = name;
        this.start = start;
        this.end = end;
    }
}
