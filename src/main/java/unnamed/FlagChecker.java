/*
 * Asks a wrapped SparseFlags whether any listed flag index is set, and compares equal when the
 * wrapped flag sets are equal.
 */
package unnamed;

public final class FlagChecker {
    public final SparseFlags flagSet;

    public FlagChecker(SparseFlags flags) {
        flagSet = flags;
    }

    /**
     * Stops at the first set flag; calling with no arguments returns false.
     */
    public final boolean anyFlagSet(int... flags) {
        for (int flag : flags) {
            if (flagSet.flags.get(flag)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof FlagChecker)) return false;
        FlagChecker that = (FlagChecker) obj;
        return flagSet.equals(that.flagSet);
    }

    @Override
    public final int hashCode() {
        return flagSet.flags.hashCode();
    }
}
