package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * A validated APPLY_NATIVE_SCHEDULE payload. slot is the timer pair (1 to 3); weekdays count from
 * 0 = Sunday to 6 = Saturday. start and end bound the time the TV is off: start is the power-off
 * time and end the power-on time.
 */
public final class NativeSchedule {
    public final String scheduleId;
    public final int slot;
    public final boolean enable;
    public final String timezone;
    public final TimeOfDay start;
    public final TimeOfDay end;
    public final ArrayList weekdays;

    public NativeSchedule(String scheduleId, int slot, Boolean enable, String timezone, TimeOfDay powerOnTime, TimeOfDay powerOffTime, ArrayList weekdays) {
        this.scheduleId = scheduleId;
        this.slot = slot;
        this.enable = enable.booleanValue();
        this.timezone = timezone;
        this.start = powerOffTime;
        this.end = powerOnTime;
        this.weekdays = weekdays;
    }

    /**
     * The TV's timer type for a set of weekdays: 2 every day, 3 Monday to Friday, 4 Saturday and
     * Sunday, and 6 for any other set, which the timer then takes as its manual weekday list.
     */
    public static int weekdayMask(List weekdays) {
        Set days = SequenceUtils.toSet(weekdays);
        if (days.size() == 7) {
            return 2;
        }
        if (days.equals(Keys.setOf(new Integer[]{1, 2, 3, 4, 5}))) {
            return 3;
        }
        if (days.equals(Keys.setOf(new Integer[]{0, 6}))) {
            return 4;
        }
        return 6;
    }
}
