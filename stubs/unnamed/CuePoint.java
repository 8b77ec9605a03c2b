// Stand-in for media3: MatroskaExtractor's cue point (a time and a cluster position).
package unnamed;

public final class CuePoint {
    public final long timeUs;
    public final long position;

    public CuePoint(long timeUs, long position) {
        this.timeUs = timeUs;
        this.position = position;
    }
}
