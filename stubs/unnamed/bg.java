// Stand-in for media3: DrmSessionEventListener.EventDispatcher (the window and period it reports for).
package unnamed;

public final class bg {
    public final int windowIndex;
    public final PeriodId periodId;

    public bg(int windowIndex, PeriodId periodId) {
        this.windowIndex = windowIndex;
        this.periodId = periodId;
    }
}
