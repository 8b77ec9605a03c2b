// Stand-in for media3: a media period, giving its track groups through i().
package unnamed;

public final class yv {
    public TrackGroupArray trackGroups;

    /** getTrackGroups */
    public TrackGroupArray i() {
        return trackGroups;
    }
}
