// Stand-in for media3: TrackGroupArray, its track groups in a list b.
package unnamed;

import java.util.List;

public final class TrackGroupArray {
    public final List b;

    public TrackGroupArray(List groups) {
        this.b = groups;
    }
}
