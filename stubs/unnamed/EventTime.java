// Stand-in for media3: AnalyticsListener.EventTime, the timeline and period an event belongs to.
package unnamed;

public final class EventTime {
    public Timeline timeline;
    public PeriodId periodId;
}
