// Stand-in for media3: MediaLoadData, the format and track type of one load.
package unnamed;

public final class LoadData {
    public final TrackFormat format;
    public final int type;

    public LoadData(TrackFormat format, int type) {
        this.format = format;
        this.type = type;
    }
}
