// Stand-in for media3: SeekMap.Unseekable, a seek map that can only start from the beginning.
package unnamed;

public final class Unseekable implements SeekMap {
    public final long durationUs;

    public Unseekable(long durationUs) {
        this.durationUs = durationUs;
    }

    @Override
    public boolean isSeekable() {
        return false;
    }

    @Override
    public SeekPoints getSeekPoints(long timeUs) {
        return new SeekPoints(SeekPoint.START, SeekPoint.START);
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }
}
