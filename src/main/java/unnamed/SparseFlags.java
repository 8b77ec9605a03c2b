package unnamed;

import android.util.SparseBooleanArray;

/**
 * Intrinsics and hash both follow the wrapped array, which is held by reference. Mutating it changes
 * both, so don't mutate it while it is a map key.
 */
public final class SparseFlags {
    public final SparseBooleanArray flags;

    public SparseFlags(SparseBooleanArray flags) {
        this.flags = flags;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SparseFlags)) {
            return false;
        }
        return this.flags.equals(((SparseFlags) obj).flags);
    }

    @Override
    public final int hashCode() {
        return this.flags.hashCode();
    }
}
