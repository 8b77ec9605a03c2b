// Stand-in for media3: util.TimestampAdjuster (its first sample timestamp is not read here).
package unnamed;

public final class TimestampAdjuster {
    public TimestampAdjuster(long firstSampleTimestampUs) {
    }
}
