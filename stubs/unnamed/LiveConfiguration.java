// Stand-in for the media3 player engine: MediaItem.LiveConfiguration; a cached file is not live, so it stays unset.
package unnamed;

public final class LiveConfiguration {
    public LiveConfiguration(LiveBuilder builder) {
    }
}
