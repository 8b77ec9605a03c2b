// Stand-in for media3: AnalyticsListener.EventTime, the timeline and period an event belongs to.
package unnamed;

public final class ResolvedHost {
    public final Timeline timeline;
    public final PeriodId periodId;

    public ResolvedHost(Timeline timeline, PeriodId periodId) {
        this.timeline = timeline;
        this.periodId = periodId;
    }
}
