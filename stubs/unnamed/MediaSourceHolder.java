// Stand-in for the media3 player engine: MediaSourceList.MediaSourceHolder, a playlist item as its internal player
// holds it.
package unnamed;

public final class MediaSourceHolder implements MediaSourceInfo {
    public final Object uid = new Object();
    public final MaskingSource mediaSource;

    public MediaSourceHolder(MediaSource mediaSource, boolean useLazyPreparation) {
        this.mediaSource = new MaskingSource(mediaSource, useLazyPreparation);
    }

    @Override
    public Object getUid() {
        return uid;
    }

    @Override
    public MaskingSource getMediaSource() {
        return mediaSource;
    }
}
