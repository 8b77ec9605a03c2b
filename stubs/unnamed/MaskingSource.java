// Stand-in for the media3 player engine: MaskingMediaSource, a source whose duration is unset until it is prepared.
package unnamed;

import java.io.IOException;

public final class MaskingSource {
    public final MediaSource mediaSource;
    public boolean prepared;
    public long durationUs = PlayerUtil.TIME_UNSET;

    public MaskingSource(MediaSource mediaSource, boolean useLazyPreparation) {
        this.mediaSource = mediaSource;
    }

    public void prepare() throws IOException {
        durationUs = mediaSource.readDurationUs();
        prepared = true;
    }
}
