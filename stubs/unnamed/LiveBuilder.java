// Stand-in for the media3 player engine: MediaItem.LiveConfiguration.Builder, every target unset.
package unnamed;

public final class LiveBuilder {
}
