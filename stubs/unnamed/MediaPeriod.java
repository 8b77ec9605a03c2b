// Stand-in for media3: a media period, giving its track groups.
package unnamed;

public final class MediaPeriod {
    public TrackGroupArray trackGroups;

    public TrackGroupArray getTrackGroups() {
        return trackGroups;
    }
}
