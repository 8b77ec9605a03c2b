// Stand-in for the media3 player engine: ExoPlayerImplInternal, the internal player. It takes the player's messages
// (0 prepare, 1 play when ready, 2 do some work, 3 seek, 4 playback parameters, 6 stop, 11 repeat mode,
// 17 set media sources, 32 volume) on the application looper, keeps the playback state and position they make,
// and hands each new state back to the player. Nothing is decoded or rendered: preparing reads the duration only.
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class InternalPlayer implements Handler.Callback {
    public final VideoPlayer player;
    public final Handler handler;
    public List holders = new ArrayList();
    public RandomShuffleOrder shuffleOrder;
    public PlaybackSnapshot info;
    public int repeatMode;
    public float volume = 1.0F;
    /** Between prepare and stop or a failure. */
    public boolean prepared;

    public InternalPlayer(VideoPlayer player, Looper looper) {
        this.player = player;
        this.info = player.playbackInfo;
        this.shuffleOrder = player.shuffleOrder;
        this.handler = new Handler(looper, this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        PlaybackSnapshot next = info.rebasedAt(SystemClock.elapsedRealtime());
        // Each player operation that was counted in pendingOperationAcks is acknowledged once.
        int acks = 1;
        switch (msg.what) {
            case 0:
                prepared = true;
                next.error = null;
                next.playbackState = next.timeline.isEmpty() ? 4 : 2;
                break;
            case 1:
                next.playWhenReady = msg.arg1 != 0;
                break;
            case 2:
                acks = 0;
                doSomeWork(next);
                break;
            case 3:
                if (msg.arg1 < next.timeline.windowCount()) {
                    next.periodId = new PeriodId(next.timeline.uidOf(msg.arg1));
                    next.positionUs = Math.max(0L, (Long) msg.obj);
                    if (next.playbackState != 1) {
                        next.playbackState = 2;
                    }
                }
                break;
            case 4:
                next.playbackParameters = (PlaybackSpeed) msg.obj;
                break;
            case 6:
                prepared = false;
                next.playbackState = 1;
                break;
            case 11:
                acks = 0;
                repeatMode = msg.arg1;
                break;
            case 17: {
                SetSourcesMessage sources = (SetSourcesMessage) msg.obj;
                holders = sources.holders;
                shuffleOrder = sources.shuffleOrder;
                next.timeline = new PlaylistTimeline(holders, shuffleOrder);
                boolean hasWindow = sources.windowIndex >= 0 && sources.windowIndex < next.timeline.windowCount();
                next.periodId = hasWindow ? new PeriodId(next.timeline.uidOf(sources.windowIndex)) : PlaybackSnapshot.PLACEHOLDER_ID;
                next.positionUs = sources.positionUs == PlayerUtil.TIME_UNSET ? 0L : sources.positionUs;
                next.playbackState = !prepared ? 1 : hasWindow ? 2 : 4;
                break;
            }
            case 32:
                acks = 0;
                volume = (Float) msg.obj;
                break;
            default:
                return false;
        }
        info = next;
        schedule();
        player.handlePlaybackInfo(next, acks);
        return true;
    }

    /** Buffering loads the current item and becomes ready; ready at the end loops or ends. */
    private void doSomeWork(PlaybackSnapshot next) {
        int windowIndex = next.timeline.indexOfUid(next.periodId.periodUid);
        if (!prepared) {
            return;
        }
        if (windowIndex < 0) {
            next.playbackState = 4;
            return;
        }
        if (next.playbackState == 2) {
            MaskingSource source = ((MediaSourceInfo) holders.get(windowIndex)).getMediaSource();
            if (!source.prepared) {
                try {
                    source.prepare();
                } catch (IOException e) {
                    prepared = false;
                    next.playbackState = 1;
                    next.error = e;
                    return;
                }
                next.timeline = new PlaylistTimeline(holders, shuffleOrder);
            }
            next.playbackState = 3;
        }
        long durationUs = next.durationUs();
        if (next.playbackState == 3 && durationUs != PlayerUtil.TIME_UNSET && next.positionUs >= durationUs) {
            if (repeatMode != 0) {
                next.positionUs = 0L;
            } else {
                next.playbackState = 4;
            }
        }
    }

    /** Work is due at once while buffering, and at the end of the item while playing. */
    private void schedule() {
        handler.removeMessages(2);
        if (!prepared) {
            return;
        }
        if (info.playbackState == 2) {
            handler.sendEmptyMessage(2);
        } else if (info.playbackState == 3 && info.playWhenReady && info.durationUs() != PlayerUtil.TIME_UNSET) {
            double remainingMs = (info.durationUs() - info.positionUs) / 1000.0 / info.playbackParameters.speed;
            handler.sendEmptyMessageDelayed(2, (long) Math.ceil(Math.max(0.0, remainingMs)));
        }
    }

    public void release() {
        prepared = false;
        handler.removeCallbacksAndMessages(null);
    }
}
