// Stand-in for media3: TrackGroupArray, its track groups in a list.
package unnamed;

import java.util.List;

public final class TrackGroupArray {
    public List trackGroups;
}
