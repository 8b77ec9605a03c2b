// Stand-in for the media3 player engine: MediaSourceInfoHolder, what a playlist timeline reads of each item.
package unnamed;

public interface MediaSourceInfo {
    Object getUid();

    MaskingSource getMediaSource();
}
