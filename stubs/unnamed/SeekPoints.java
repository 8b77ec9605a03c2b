// Stand-in for media3: SeekMap.SeekPoints, the points around a seek time (nothing reads them here).
package unnamed;

public final class SeekPoints {
    public SeekPoints(SeekPoint first, SeekPoint second) {
    }
}
