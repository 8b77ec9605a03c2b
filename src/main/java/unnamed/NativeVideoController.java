package unnamed;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import java.io.Closeable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plays one cached video under the WebView, in the player viewport. The bridge sets playbackId,
 * state and error when it starts a video; the player's events move state on from there: BUFFERING,
 * PLAYING or PAUSED once ready, ENDED at the end, ERROR with a code when the video fails. All of it
 * runs on the main thread.
 */
public final class NativeVideoController implements Closeable, PlayerListener {
    public final MediaCache cache;
    public final FrameLayout container;
    public final PlayerView playerView;
    public final VideoPlayer player;
    /** The current playback, or null when nothing is playing. */
    public String playbackId;
    public String state = "IDLE";
    public String error;
    /** Set while the activity is paused, so a start prepares the video without playing it. */
    public boolean suspended;

    public NativeVideoController(Context context, FrameLayout container, MediaCache cache) {
        this.cache = cache;
        this.container = container;
        this.playerView = new PlayerView(context);
        this.player = new VideoPlayer(Looper.getMainLooper());
        this.player.listeners.add(this);
    }

    public static void assertMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Native video is used off the main thread.");
        }
    }

    /** positionMs is the player's position for the current playback, 0 otherwise. */
    public JSONObject statusJson(String playbackId, String state, String error) throws JSONException {
        boolean current = Intrinsics.areEqual(this.playbackId, playbackId) && !state.equals("IDLE");
        return new JSONObject().put("playbackId", playbackId).put("state", state)
                .put("error", error == null ? JSONObject.NULL : error)
                .put("positionMs", current ? player.currentPosition() : 0L);
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        updateState();
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady) {
        updateState();
    }

    @Override
    public void onPlayerError(Exception exception) {
        if (playbackId != null) {
            state = "ERROR";
            error = "VIDEO_PLAYBACK_FAILED";
        }
    }

    /** An idle player leaves the state as the bridge or an error set it; ERROR stays until the next start. */
    private void updateState() {
        if (playbackId == null || state.equals("ERROR")) {
            return;
        }
        switch (player.playbackInfo.playbackState) {
            case 2:
                state = "BUFFERING";
                break;
            case 3:
                state = player.playbackInfo.playWhenReady ? "PLAYING" : "PAUSED";
                break;
            case 4:
                state = "ENDED";
                break;
            default:
                break;
        }
    }

    /** Stops the player, hides and detaches its view, and forgets the playback. */
    public void stopPlayback() {
        playbackId = null;
        state = "IDLE";
        error = null;
        player.stop();
        playerView.setVisibility(View.GONE);
        ViewParent parent = playerView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(playerView);
        }
    }

    @Override
    public void close() {
        stopPlayback();
        player.release();
    }
}
