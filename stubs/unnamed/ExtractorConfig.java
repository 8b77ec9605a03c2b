// Stand-in for media3: the kind-merged ExtractorOutput implementations; kind 12 is
// ExtractorOutput.PLACEHOLDER, which takes no tracks.
package unnamed;

public final class ExtractorConfig implements ExtractorOutput {
    public ExtractorConfig(int kind, boolean flag) {
    }

    @Override
    public void endTracks() {
    }

    @Override
    public TrackOutput track(int id, int type) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setSeekMap(SeekMap seekMap) {
    }
}
