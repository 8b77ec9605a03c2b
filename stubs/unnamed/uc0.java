// Stand-in for media3: util.TimestampAdjuster, holding the first sample timestamp it was made with.
package unnamed;

public final class uc0 {
    public final long firstSampleTimestampUs;

    public uc0(long firstSampleTimestampUs) {
        this.firstSampleTimestampUs = firstSampleTimestampUs;
    }
}
