// Stand-in for media3: extractor.SeekPoint, a time (its byte position is not read here).
package unnamed;

public final class SeekPoint {
    public static final SeekPoint START = new SeekPoint(0L, 0L);

    public final long timeUs;

    public SeekPoint(long timeUs, long position) {
        this.timeUs = timeUs;
    }
}
