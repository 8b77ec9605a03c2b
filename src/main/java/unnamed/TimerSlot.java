/*
 * Carries one power timer as immutable fields set once by the constructor. Nothing here checks the
 * ranges of hour, minute, index or type. manualWeeks is stored as the list passed in, not copied.
 */
package unnamed;

import java.util.List;

/**
 * One power timer of the TV as APPLY_NATIVE_SCHEDULE writes it.
 */
public final class TimerSlot {
    public final boolean isPowerOff;
    public final boolean enable;
    public final int index;
    public final int type;
    public final int hour;
    public final int minute;
    public final List manualWeeks;

    public TimerSlot(boolean isPowerOff, boolean enable, int index, int type, int hour, int minute, List manualWeeks) {
        this.isPowerOff = isPowerOff;
        this.enable = enable;
        this.index = index;
        this.type = type;
        this.hour = hour;
        this.minute = minute;
        this.manualWeeks = manualWeeks;
    }
}
