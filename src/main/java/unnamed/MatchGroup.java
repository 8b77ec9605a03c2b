/*
 * Holds a matched string and the range it covers; equality requires both fields to be equal, and
 * hashCode combines the same two fields with the usual multiplier 31, so equal groups always hash
 * alike.
 */
package unnamed;

public final class MatchGroup {
    public final String value;
    public final IntRange range;

    public MatchGroup(String value, IntRange range) {
        this.value = value;
        this.range = range;
    }

    @Override
    public String toString() {
        return "MatchGroup(value=" + value + ", range=" + range + ')';
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;

        if (!(obj instanceof MatchGroup)) return false;

        final MatchGroup that = (MatchGroup) obj;
        if (!value.equals(that.value)) return false;
        if (!range.equals(that.range)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = value.hashCode();
        result = 31 * result + range.hashCode();
        return result;
    }
}
