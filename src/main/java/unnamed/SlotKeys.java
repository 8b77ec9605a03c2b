package unnamed;

/**
 * The three preference keys of one credential slot.
 */
public final class SlotKeys {
    public final String versionKey;
    public final String ivKey;
    public final String ciphertextKey;

    public SlotKeys(String versionKey, String ivKey, String ciphertextKey) {
        this.versionKey = versionKey;
        this.ivKey = ivKey;
        this.ciphertextKey = ciphertextKey;
    }
}
