// Stand-in for the media3 player engine: DefaultMediaSourceFactory, one progressive source per local item.
package unnamed;

public final class MediaSourceFactory {
    public MediaSource createMediaSource(MediaEntry mediaItem) {
        if (mediaItem.localConfiguration == null) {
            throw new IllegalArgumentException("Media item has no local configuration.");
        }
        return new MediaSource(mediaItem);
    }
}
