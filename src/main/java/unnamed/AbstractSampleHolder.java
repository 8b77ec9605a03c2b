/*
 * Base for a ranked choice of one track in a track group. Subclasses supply the weight and the
 * comparison.
 */
package unnamed;

public abstract class AbstractSampleHolder {

    public final int index;

    public final TrackGroup group;
    public final int trackIndex;
    public final TrackFormat format;

    public AbstractSampleHolder(int i, TrackGroup trackGroup, int i2) {
        this.index = i;
        this.group = trackGroup;
        this.trackIndex = i2;
        // The format is read from the group's formats array, so the track position must be a valid
        // index into it.
        this.format = trackGroup.formats[i2];
    }

    public abstract int getWeight();

    public abstract boolean isBetterThan(AbstractSampleHolder abstractSampleHolder);
}
