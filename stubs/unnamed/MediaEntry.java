// Stand-in for the media3 player engine: MediaItem, one item of a playlist. The engine plays localConfiguration.uri.
package unnamed;

public final class MediaEntry {
    public final LocalConfiguration localConfiguration;

    public MediaEntry(String mediaId, ElapsedTime clippingConfiguration, LocalConfiguration localConfiguration,
            LiveConfiguration liveConfiguration, EntryMetadata mediaMetadata, UnitValue requestMetadata) {
        this.localConfiguration = localConfiguration;
    }
}
