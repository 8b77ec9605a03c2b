// Stand-in for the media3 player engine: MediaSource.MediaPeriodId, naming the period a player is in by its uid.
package unnamed;

public final class PeriodId {
    public final Object periodUid;

    public PeriodId(Object periodUid) {
        this.periodUid = periodUid;
    }
}
