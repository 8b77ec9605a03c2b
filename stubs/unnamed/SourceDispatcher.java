// Stand-in for media3: MediaSourceEventListener.EventDispatcher, the window and period its events are for.
package unnamed;

public final class SourceDispatcher {
    public int windowIndex;
    public PeriodId periodId;
}
