// Stand-in for media3: DefaultTrackSelector's TextTrackInfo for one track, its weight is its format
// support.
package unnamed;

public final class TextTrackInfo extends AbstractSampleHolder {
    public final int formatSupport;

    public TextTrackInfo(int rendererIndex, TrackGroup trackGroup, int trackIndex, se settings, int formatSupport, String preferredLanguage, String selectedAudioLanguage) {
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
