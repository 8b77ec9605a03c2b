// Stand-in for media3: DefaultTrackSelector's TextTrackInfo for one track, made with the selection
// settings and the preferred languages; its weight is its format support.
package unnamed;

public final class TrackSubtask extends AbstractSampleHolder {
    public final se settings;
    public final int formatSupport;
    public final String preferredLanguage;
    public final String selectedAudioLanguage;

    public TrackSubtask(int rendererIndex, dd0 trackGroup, int trackIndex, se settings, int formatSupport, String preferredLanguage, String selectedAudioLanguage) {
        super(rendererIndex, trackGroup, trackIndex);
        this.settings = settings;
        this.formatSupport = formatSupport;
        this.preferredLanguage = preferredLanguage;
        this.selectedAudioLanguage = selectedAudioLanguage;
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
