// Stand-in for the media3 player engine: PlaybackInfo, the player's state at one moment. Copies are changed, never
// a snapshot that was handed on.
package unnamed;

public final class PlaybackSnapshot implements Cloneable {
    public static final PeriodId PLACEHOLDER_ID = new PeriodId(new Object());
    public Timeline timeline;
    public PeriodId periodId;
    /** 1 idle, 2 buffering, 3 ready, 4 ended. */
    public int playbackState;
    public boolean playWhenReady;
    public PlaybackSpeed playbackParameters;
    /** Position at updateTimeMs (SystemClock.elapsedRealtime()). */
    public long positionUs;
    public long updateTimeMs;
    public Exception error;

    public PlaybackSnapshot(Timeline timeline, long updateTimeMs) {
        this.timeline = timeline;
        this.periodId = PLACEHOLDER_ID;
        this.playbackState = 1;
        this.playbackParameters = PlaybackSpeed.DEFAULT;
        this.updateTimeMs = updateTimeMs;
    }

    public PlaybackSnapshot copy() {
        try {
            return (PlaybackSnapshot) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public long durationUs() {
        int windowIndex = timeline.indexOfUid(periodId.periodUid);
        return windowIndex < 0 ? PlayerUtil.TIME_UNSET : timeline.durationUs(windowIndex);
    }

    /** The position at nowMs: it moves at the playback speed while ready and playing, up to the duration. */
    public long positionUsAt(long nowMs) {
        if (playbackState != 3 || !playWhenReady) {
            return positionUs;
        }
        long position = positionUs + Math.round((nowMs - updateTimeMs) * 1000.0 * playbackParameters.speed);
        long durationUs = durationUs();
        return durationUs == PlayerUtil.TIME_UNSET ? position : Math.min(position, durationUs);
    }

    /** A copy whose position is taken at nowMs. */
    public PlaybackSnapshot rebasedAt(long nowMs) {
        PlaybackSnapshot copy = copy();
        copy.positionUs = positionUsAt(nowMs);
        copy.updateTimeMs = nowMs;
        return copy;
    }
}
