package unnamed;

/**
 * A time of day as hour and minute; totalMinutes counts from midnight (09:30 gives 570).
 */
public final class TimeOfDay {
    public final int hour;
    public final int minute;
    public final int totalMinutes;

    public TimeOfDay(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
        this.totalMinutes = (hour * 60) + minute;
    }
}
