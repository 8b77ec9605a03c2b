// Stand-in for media3: the analytics collector's load callback that MediaSourceList forwards to.
package unnamed;

public interface EventRelay {
    void onLoad(int windowIndex, PeriodId periodId, LoadInfo loadEventInfo, LoadData mediaLoadData, int reason);
}
