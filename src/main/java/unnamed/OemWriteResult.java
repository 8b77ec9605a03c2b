/*
 * Immutable outcome of an OEM write: whether it was accepted, an evidence code and a readback map,
 * with equality over all three fields.
 */
package unnamed;

import java.util.Map;

public final class OemWriteResult {
    public final boolean accepted;
    public final String evidenceCode;
    public final Map readback;

    public OemWriteResult(boolean accepted, String evidenceCode, Map readback) {
        this.accepted = accepted;
        this.evidenceCode = evidenceCode;
        this.readback = readback;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof OemWriteResult) && this.accepted == ((OemWriteResult) obj).accepted && Intrinsics.areEqual(this.evidenceCode, ((OemWriteResult) obj).evidenceCode) && Intrinsics.areEqual(this.readback, ((OemWriteResult) obj).readback);
        }
        return true;
    }

    public final int hashCode() {
        // readback must be non-null here, or hashCode throws NullPointerException, whereas equals
        // accepts null; evidenceCode is folded in through hashStep, starting from the accepted
        // hash times 31.
        return this.readback.hashCode() + OutlineSupport.hashStep(Boolean.hashCode(this.accepted) * 31, this.evidenceCode, 31);
    }

    public final String toString() {
        return "OemWriteResult(accepted=" + this.accepted + ", evidenceCode=" + this.evidenceCode + ", readback=" + this.readback + ")";
    }
}
