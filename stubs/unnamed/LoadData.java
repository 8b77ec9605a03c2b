// Stand-in for media3: MediaLoadData, the format and track type of one load.
package unnamed;

public final class LoadData {
    public TrackFormat format;
    public int type;
}
