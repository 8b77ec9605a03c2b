// Stand-in for media3: TrackGroup (a track count, an id, a track type and the formats).
package unnamed;

import java.util.Arrays;

public final class dd0 {
    public int a;
    public String b;
    public int c;
    public TrackFormat[] d;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || obj.getClass() != dd0.class) {
            return false;
        }
        dd0 other = (dd0) obj;
        return b.equals(other.b) && Arrays.equals(d, other.d);
    }

    @Override
    public int hashCode() {
        return (527 + b.hashCode()) * 31 + Arrays.hashCode(d);
    }
}
