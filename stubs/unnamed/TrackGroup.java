// Stand-in for media3: TrackGroup (a track count, an id, a track type and the formats).
package unnamed;

import java.util.Arrays;

public final class TrackGroup {
    public int length;
    public String id;
    public int type;
    public TrackFormat[] formats;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || obj.getClass() != TrackGroup.class) {
            return false;
        }
        TrackGroup other = (TrackGroup) obj;
        return id.equals(other.id) && Arrays.equals(formats, other.formats);
    }

    @Override
    public int hashCode() {
        return (527 + id.hashCode()) * 31 + Arrays.hashCode(formats);
    }
}
