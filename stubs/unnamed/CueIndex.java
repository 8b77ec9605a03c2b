// Stand-in for media3: extractor.ChunkIndex, chunks by size b, offset c, duration d and start time e.
package unnamed;

import java.util.Arrays;

public final class CueIndex {
    public final int[] b;
    public final long[] c;
    public final long[] d;
    public final long[] e;

    public CueIndex(int[] sizes, long[] offsets, long[] durationsUs, long[] timesUs) {
        this.b = sizes;
        this.c = offsets;
        this.d = durationsUs;
        this.e = timesUs;
    }

    /** The chunk that starts at or before timeUs, and the next one when timeUs lies past its start. */
    public SeekPoints getSeekPoints(long timeUs) {
        int index = Arrays.binarySearch(e, timeUs);
        if (index < 0) {
            index = Math.max(0, -index - 2);
        }
        SeekPoint point = new SeekPoint(e[index], c[index]);
        if (point.timeUs >= timeUs || index == e.length - 1) {
            return new SeekPoints(point, point);
        }
        return new SeekPoints(point, new SeekPoint(e[index + 1], c[index + 1]));
    }
}
