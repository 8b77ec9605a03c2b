package unnamed;

/**
 * The active-slot pointer as it was before a replacement, so a failed replacement can restore it.
 */
public final class SlotBackup {
    public final int activeSlot;
    public final boolean hadActiveSlot;

    public SlotBackup(int activeSlot, boolean hadActiveSlot) {
        this.activeSlot = activeSlot;
        this.hadActiveSlot = hadActiveSlot;
    }
}
