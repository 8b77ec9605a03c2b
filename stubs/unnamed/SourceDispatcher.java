// Stand-in for media3: MediaSourceEventListener.EventDispatcher, the window and period its events are for.
package unnamed;

public final class SourceDispatcher {
    public final int windowIndex;
    public final PeriodId periodId;

    public SourceDispatcher(int windowIndex, PeriodId periodId) {
        this.windowIndex = windowIndex;
        this.periodId = periodId;
    }
}
