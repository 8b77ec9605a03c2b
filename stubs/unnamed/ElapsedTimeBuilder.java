// Stand-in for the media3 player engine: MediaItem.ClippingConfiguration.Builder (ElapsedTime is the configuration);
// value is the start position in ms, 0 = from the start.
package unnamed;

public final class ElapsedTimeBuilder {
    public long value;
}
