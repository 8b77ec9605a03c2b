// Stand-in for media3: MatroskaExtractor's cue point (a time and a cluster position).
package unnamed;

public final class CuePoint {
    public long timeUs;
    public long position;
}
