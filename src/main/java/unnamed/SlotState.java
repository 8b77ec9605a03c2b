package unnamed;

import java.util.Objects;

/**
 * A snapshot of one credential slot's stored values, null where absent; equal snapshots hold the
 * same values.
 */
public final class SlotState {
    public final Integer version;
    public final String iv;
    public final String ciphertext;

    public SlotState(Integer version, String iv, String ciphertext) {
        this.version = version;
        this.iv = iv;
        this.ciphertext = ciphertext;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof SlotState)) {
            return false;
        }
        SlotState state = (SlotState) other;
        return Objects.equals(this.version, state.version) && Objects.equals(this.iv, state.iv) && Objects.equals(this.ciphertext, state.ciphertext);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.version, this.iv, this.ciphertext);
    }
}
