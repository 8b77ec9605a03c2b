// Stand-in for the media3 player engine: MediaItem, one item of a playlist. The engine plays localConfiguration.uri.
package unnamed;

public final class MediaEntry {
    public final String mediaId;
    public final ElapsedTime clippingConfiguration;
    public final LocalConfiguration localConfiguration;
    public final LiveConfiguration liveConfiguration;
    public final EntryMetadata mediaMetadata;
    public final UnitValue requestMetadata;

    public MediaEntry(String mediaId, ElapsedTime clippingConfiguration, LocalConfiguration localConfiguration,
            LiveConfiguration liveConfiguration, EntryMetadata mediaMetadata, UnitValue requestMetadata) {
        this.mediaId = mediaId;
        this.clippingConfiguration = clippingConfiguration;
        this.localConfiguration = localConfiguration;
        this.liveConfiguration = liveConfiguration;
        this.mediaMetadata = mediaMetadata;
        this.requestMetadata = requestMetadata;
    }
}
