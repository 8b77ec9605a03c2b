/*
 * Holds one track group together with a support value and a selected flag for each of its tracks,
 * and whether the group counts as adaptive. equals and hashCode cover the group, the adaptive flag
 * and both arrays.
 */
package unnamed;

import java.util.Arrays;

public final class TrackGroupState {
    public final boolean adaptive;
    public final int[] trackSupport;
    public final boolean[] trackSelected;
    public final int trackCount;
    public final TrackGroup trackGroup;

    static {
        MathUtils.indexValue(0);
        MathUtils.indexValue(1);
        MathUtils.indexValue(3);
        MathUtils.indexValue(4);
    }

    public TrackGroupState(TrackGroup group, boolean adaptiveSupported, int[] support, boolean[] selected) {
        int i = group.length;
        this.trackCount = i;
        // Both arrays need exactly one slot per track in the group; any mismatch passes false to
        // Preconditions.checkArgument.
        Preconditions.checkArgument(i == support.length && i == selected.length);
        this.trackGroup = group;
        // A group with a single track is never adaptive, even when adaptiveSupported is true.
        this.adaptive = adaptiveSupported && i > 1;
        // The clones keep later writes to the caller's arrays out of this object's copies.
        this.trackSupport = (int[]) support.clone();
        this.trackSelected = (boolean[]) selected.clone();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || TrackGroupState.class != obj.getClass()) {
            return false;
        }
        TrackGroupState trackGroupState = (TrackGroupState) obj;
        // Arrays are compared by content, so states built from separate arrays with equal contents
        // are equal.
        if (this.adaptive != trackGroupState.adaptive || !this.trackGroup.equals(trackGroupState.trackGroup) || !Arrays.equals(this.trackSupport, trackGroupState.trackSupport) || !Arrays.equals(this.trackSelected, trackGroupState.trackSelected)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes the same four fields that equals compares, multiplying by 31 between them, so
        // equal states hash alike.
        return Arrays.hashCode(this.trackSelected) + ((Arrays.hashCode(this.trackSupport) + (((this.trackGroup.hashCode() * 31) + (this.adaptive ? 1 : 0)) * 31)) * 31);
    }
}
