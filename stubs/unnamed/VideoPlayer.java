// Stand-in for the media3 player engine: ExoPlayerImpl, the player on the application thread. Each operation masks
// its state at once, is counted in pendingOperationAcks and sent to the internal player, whose answers are taken
// once every operation is acknowledged. State and position come from what it is sent; nothing is decoded.
package unnamed;

import android.os.Looper;
import android.os.SystemClock;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Random;

public final class VideoPlayer {
    public final Looper applicationLooper;
    public final ListenerSet listeners = new ListenerSet();
    public final Dispatch dispatch = new Dispatch();
    /** the video output the first frame was rendered to */
    public Object owner;
    public final MediaSourceFactory mediaSourceFactory = new MediaSourceFactory();
    public final ArrayList mediaSourceHolders = new ArrayList();
    public final boolean useLazyPreparation = true;
    public final InternalPlayer internalPlayer;
    public RandomShuffleOrder shuffleOrder = new RandomShuffleOrder(new Random());
    public boolean shuffleModeEnabled;
    public PlaybackSnapshot playbackInfo;
    public int pendingOperationAcks;
    public int repeatMode;
    public float volume = 1.0F;

    public VideoPlayer(Looper applicationLooper) {
        this.applicationLooper = applicationLooper;
        this.playbackInfo = new PlaybackSnapshot(new PlaylistTimeline(mediaSourceHolders, shuffleOrder), SystemClock.elapsedRealtime());
        this.internalPlayer = new InternalPlayer(this, applicationLooper);
    }

    public void verifyApplicationThread() {
        if (Looper.myLooper() != applicationLooper) {
            throw new IllegalStateException("Player is accessed on the wrong thread.");
        }
    }

    public static PlaybackSnapshot withPlaybackState(PlaybackSnapshot info, int playbackState) {
        PlaybackSnapshot copy = info.copy();
        copy.playbackState = playbackState;
        return copy;
    }

    /** The info on a new timeline at periodPosition (a Pair of period uid and position in us; null: none). */
    public PlaybackSnapshot maskTimeline(PlaybackSnapshot info, Timeline timeline, Object periodPosition) {
        PlaybackSnapshot masked = info.copy();
        masked.timeline = timeline;
        masked.periodId = periodPosition == null ? PlaybackSnapshot.PLACEHOLDER_ID : new PeriodId(((Pair) periodPosition).first);
        masked.positionUs = periodPosition == null ? 0L : (Long) ((Pair) periodPosition).second;
        masked.updateTimeMs = SystemClock.elapsedRealtime();
        return masked;
    }

    public Object periodPositionFor(Timeline timeline, int windowIndex, long positionMs) {
        if (windowIndex < 0 || windowIndex >= timeline.windowCount()) {
            return null;
        }
        return Pair.create(timeline.uidOf(windowIndex), positionMs == PlayerUtil.TIME_UNSET ? 0L : PlayerUtil.msToUs(positionMs));
    }

    public int windowIndexOf(PlaybackSnapshot info) {
        return Math.max(0, info.timeline.indexOfUid(info.periodId.periodUid));
    }

    public long currentPositionUs(PlaybackSnapshot info) {
        return info.positionUsAt(SystemClock.elapsedRealtime());
    }

    public long currentPosition() {
        return PlayerUtil.usToMs(currentPositionUs(playbackInfo));
    }

    public int currentItemIndex() {
        return windowIndexOf(playbackInfo);
    }

    public PlaybackSpeed playbackParameters() {
        return playbackInfo.playbackParameters;
    }

    /** Takes the new info and tells the listeners what changed: error, playback state, play when ready. */
    public void updatePlaybackInfo(PlaybackSnapshot info, int timelineChangeReason, boolean positionDiscontinuity,
            int discontinuityReason, long discontinuityWindowStartPositionUs, int oldMaskingWindowIndex,
            boolean repeatCurrentItem) {
        PlaybackSnapshot old = playbackInfo;
        playbackInfo = info;
        // Only error, playback state and play-when-ready changes reach listeners; the timeline,
        // discontinuity and repeat arguments go unused, while ExoPlayerImpl also reports timeline
        // changes, position discontinuities and media item transitions.
        if (info.error != null && info.error != old.error) {
            listeners.sendEvent(10, new ListenerAction(10, info.error));
        }
        if (info.playbackState != old.playbackState) {
            listeners.sendEvent(4, new ListenerAction(4, info.playbackState));
        }
        if (info.playWhenReady != old.playWhenReady) {
            listeners.sendEvent(5, new ListenerAction(5, info.playWhenReady));
        }
    }

    /** From the internal player: its info is taken once no operation waits for its acknowledgement. */
    public void handlePlaybackInfo(PlaybackSnapshot info, int operationAcks) {
        pendingOperationAcks -= operationAcks;
        if (pendingOperationAcks == 0) {
            updatePlaybackInfo(info, 0, false, 0, PlayerUtil.TIME_UNSET, -1, false);
        }
    }

    public void prepare() {
        verifyApplicationThread();
        if (playbackInfo.playbackState != 1) {
            return;
        }
        PlaybackSnapshot info = playbackInfo.copy();
        info.error = null;
        info.playbackState = info.timeline.isEmpty() ? 4 : 2;
        pendingOperationAcks++;
        internalPlayer.handler.obtainMessage(0).sendToTarget();
        updatePlaybackInfo(info, 1, false, 5, PlayerUtil.TIME_UNSET, -1, false);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        verifyApplicationThread();
        if (playbackInfo.playWhenReady == playWhenReady) {
            return;
        }
        PlaybackSnapshot info = playbackInfo.rebasedAt(SystemClock.elapsedRealtime());
        info.playWhenReady = playWhenReady;
        pendingOperationAcks++;
        internalPlayer.handler.obtainMessage(1, playWhenReady ? 1 : 0, 0).sendToTarget();
        updatePlaybackInfo(info, 1, false, 5, PlayerUtil.TIME_UNSET, -1, false);
    }

    public void seekTo(int windowIndex, long positionMs, boolean isRepeatingCurrentItem) {
        verifyApplicationThread();
        Timeline timeline = playbackInfo.timeline;
        if (windowIndex < 0 || (!timeline.isEmpty() && windowIndex >= timeline.windowCount())) {
            throw new IllegalSeekException();
        }
        PlaybackSnapshot info = maskTimeline(playbackInfo, timeline, periodPositionFor(timeline, windowIndex, positionMs));
        if (info.playbackState != 1 && !timeline.isEmpty()) {
            info.playbackState = 2;
        }
        pendingOperationAcks++;
        internalPlayer.handler.obtainMessage(3, windowIndex, 0, PlayerUtil.msToUs(positionMs)).sendToTarget();
        updatePlaybackInfo(info, 1, true, 1, currentPositionUs(playbackInfo), windowIndex, isRepeatingCurrentItem);
    }

    public void setPlaybackParameters(PlaybackSpeed playbackParameters) {
        verifyApplicationThread();
        if (playbackInfo.playbackParameters.equals(playbackParameters)) {
            return;
        }
        PlaybackSnapshot info = playbackInfo.rebasedAt(SystemClock.elapsedRealtime());
        info.playbackParameters = playbackParameters;
        pendingOperationAcks++;
        internalPlayer.handler.obtainMessage(4, playbackParameters).sendToTarget();
        updatePlaybackInfo(info, 1, false, 5, PlayerUtil.TIME_UNSET, -1, false);
    }

    public void setRepeatMode(int repeatMode) {
        verifyApplicationThread();
        if (this.repeatMode != repeatMode) {
            // Listeners are not told of the new mode, which ExoPlayerImpl reports to them.
            this.repeatMode = repeatMode;
            internalPlayer.handler.obtainMessage(11, repeatMode, 0).sendToTarget();
        }
    }

    public void stop() {
        verifyApplicationThread();
        PlaybackSnapshot info = withPlaybackState(playbackInfo.rebasedAt(SystemClock.elapsedRealtime()), 1);
        pendingOperationAcks++;
        internalPlayer.handler.obtainMessage(6).sendToTarget();
        updatePlaybackInfo(info, 1, false, 5, PlayerUtil.TIME_UNSET, -1, false);
    }

    public void release() {
        verifyApplicationThread();
        internalPlayer.release();
        listeners.release();
        playbackInfo = withPlaybackState(playbackInfo, 1);
    }
}
