/*
 * Immutable metadata entry holding a single integer group id; equality, hashing and the string
 * form are all based on that id.
 */
package unnamed;

public final class Mp4AlternateGroup implements MetadataEntry {

    public final int groupId;

    public Mp4AlternateGroup(int groupId) {
        this.groupId = groupId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Mp4AlternateGroup)) {
            return false;
        }
        Mp4AlternateGroup other = (Mp4AlternateGroup) obj;
        return this.groupId == other.groupId;
    }

    @Override
    public final int hashCode() {
        // The hash is the id itself, so equal groups always hash alike.
        return this.groupId;
    }

    @Override
    public final String toString() {
        return "Mp4AlternateGroup: " + this.groupId;
    }
}
