/*
 * Plain mutable holder for a count, byte total, closed flag and two ends.
 */
package unnamed;

public final class ListState {
    public int count;
    public long totalBytes;
    public boolean closed;
    public uj first;
    public uj last;
}
