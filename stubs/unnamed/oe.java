// Stand-in for media3: DefaultTrackSelector's TrackInfo for one track; its weight is its format support.
package unnamed;

public final class oe extends AbstractSampleHolder {
    public final int formatSupport;

    public oe(int rendererIndex, TrackGroup trackGroup, int trackIndex, se settings, int formatSupport, boolean useCache, le context, int threshold) {
        super(rendererIndex, trackGroup, trackIndex);
        this.formatSupport = formatSupport;
    }

    @Override
    public int getWeight() {
        return formatSupport;
    }

    @Override
    public boolean isBetterThan(AbstractSampleHolder other) {
        return getWeight() > other.getWeight();
    }
}
