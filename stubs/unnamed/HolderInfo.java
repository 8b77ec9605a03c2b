// Stand-in for the media3 player engine: ExoPlayerImpl.MediaSourceHolderSnapshot, a playlist item as the player
// holds it on the application thread.
package unnamed;

public final class HolderInfo implements MediaSourceInfo {
    public final Object uid;
    public final MaskingSource mediaSource;

    public HolderInfo(Object uid, MaskingSource mediaSource) {
        this.uid = uid;
        this.mediaSource = mediaSource;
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
