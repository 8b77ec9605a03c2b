// Stand-in for media3: MediaSourceEventListener (onDownstreamFormatChanged).
package unnamed;

public interface SourceListener {
    void onDownstreamFormatChanged(int windowIndex, PeriodId periodId, LoadData mediaLoadData);
}
