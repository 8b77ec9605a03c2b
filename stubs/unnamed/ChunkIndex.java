// Stand-in for media3: extractor.ChunkIndex, chunks by size, offset, duration and start time.
package unnamed;

import java.util.Arrays;

public final class ChunkIndex {
    public final int[] sizes;
    public final long[] offsets;
    public final long[] durationsUs;
    public final long[] timesUs;

    public ChunkIndex(int[] sizes, long[] offsets, long[] durationsUs, long[] timesUs) {
        this.sizes = sizes;
        this.offsets = offsets;
        this.durationsUs = durationsUs;
        this.timesUs = timesUs;
    }

    /** The chunk that starts at or before timeUs, and the next one when timeUs lies past its start. */
    public SeekPoints getSeekPoints(long timeUs) {
        int index = Arrays.binarySearch(timesUs, timeUs);
        if (index < 0) {
            index = Math.max(0, -index - 2);
        }
        SeekPoint point = new SeekPoint(timesUs[index], offsets[index]);
        if (point.timeUs >= timeUs || index == timesUs.length - 1) {
            return new SeekPoints(point, point);
        }
        return new SeekPoints(point, new SeekPoint(timesUs[index + 1], offsets[index + 1]));
    }
}
