/*
 * Checks native video played from the page: a clip is first staged into the media cache, then
 * startNativeVideo, syncNativeVideo, readNativeVideoStatus and stopNativeVideo are posted through
 * BridgeHarness, while the test reads the controller's view and player fields directly. Playback
 * follows the main looper's virtual clock, so play moves both the state and the position, and
 * positions come out exact. Each call names a playbackId; status and startClip both use p1.
 */
package ch.linkdb.signage.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.nio.ByteBuffer;
import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInstrumentation;

import unnamed.NativeVideoController;

/** Native video under the WebView: a clip staged through the media cache from the test host, played by the page. */
@RunWith(RobolectricTestRunner.class)
public class NativeVideoTest {
    private BridgeHarness page;

    @Before
    public void setUp() throws Exception {
        page = BridgeHarness.start();
        page.clearQuarantine();
    }

    /** Stages a 10 s MP4 (ftyp, then moov with its mvhd: timescale 1000, duration 10000), starts it, lets it load. */
    private JSONObject startClip(String objectFit, boolean muted) throws Exception {
        // 24 bytes hold the ftyp box and 108 the moov box, whose mvhd box takes 100 of them; each
        // box begins with its size as a 4-byte int.
        ByteBuffer mp4 = ByteBuffer.allocate(24 + 108);
        mp4.putInt(24).put("ftyp".getBytes()).put("isom".getBytes()).putInt(512).put("isommp41".getBytes());
        mp4.putInt(108).put("moov".getBytes()).putInt(100).put("mvhd".getBytes()).putInt(0).putInt(0).putInt(0)
                .putInt(1000).putInt(10000).putInt(0x00010000).putShort((short) 0x0100);
        // The same URL is staged and then started; a URL never staged is refused, as
        // uncachedVideoIsRefused shows.
        String url = TestHost.serve(mp4.array(), ".mp4");
        page.result("stageMediaCache", new JSONObject().put("assets",
                new JSONArray().put(new JSONObject().put("url", url).put("kind", "video"))));
        JSONObject reply = start("p1", url, objectFit, muted);
        // play(0) runs the tasks already due without moving the clock, so the player finishes
        // preparing: the reply said BUFFERING, while status then reads PLAYING.
        play(0);
        return reply;
    }

    private JSONObject start(String playbackId, String url, String objectFit, boolean muted) throws Exception {
        return page.send("startNativeVideo", new JSONObject().put("playbackId", playbackId).put("url", url)
                .put("muted", muted).put("loop", false).put("objectFit", objectFit));
    }

    private JSONObject status() throws Exception {
        return (JSONObject) page.result("readNativeVideoStatus", new JSONObject().put("playbackId", "p1"));
    }

    private NativeVideoController video() {
        // The activity's lazy holder is cast to reach the controller's playerView and player.
        return (NativeVideoController) page.activity.playerLazy.get();
    }

    private static void play(long ms) {
        // Advances virtual time by ms and runs every task due in that span; the player's position
        // follows this clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void stagedVideoStartsAndPlays() throws Exception {
        JSONObject reply = startClip("cover", true);
        assertEquals("BUFFERING", reply.getJSONObject("result").getString("state"));
        // objectFit cover gives resize mode 4, and muted gives volume 0.
        assertEquals(4, video().playerView.resizeMode);
        assertEquals(0.0F, video().player.volume, 0.0F);
        assertEquals("PLAYING", status().getString("state"));
        play(2000);
        // Two seconds of clock give positionMs 2000.
        assertEquals(2000L, status().getLong("positionMs"));
        // 9000 ms more runs past the 10000 ms duration, so the state is ENDED and the position
        // stops at 10000, not 11000.
        play(9000);
        assertEquals("ENDED", status().getString("state"));
        assertEquals(10000L, status().getLong("positionMs"));
    }

    @Test
    public void uncachedVideoIsRefused() throws Exception {
        // This URL was never staged, so the reply carries an error and the status of p1 stays
        // IDLE.
        JSONObject reply = start("p1", "https://" + System.getProperty("test.host.address") + "/missing.mp4", "contain", false);
        assertEquals("VIDEO_NOT_CACHED", reply.getJSONObject("error").getString("code"));
        assertEquals("IDLE", status().getString("state"));
    }

    @Test
    public void syncSeeksAndSetsTheRateOfTheCurrentPlayback() throws Exception {
        startClip("fill", false);
        // fill gives resize mode 3, and unmuted gives volume 1.
        assertEquals(3, video().playerView.resizeMode);
        assertEquals(1.0F, video().player.volume, 0.0F);
        // Sync seeks to 5000 ms and sets speed 1.05; one second of clock then adds 1000 * 1.05 =
        // 1050 ms, giving 6050.
        page.result("syncNativeVideo", new JSONObject().put("playbackId", "p1").put("positionMs", 5000).put("playbackRate", 1.05));
        assertEquals(1.05F, video().player.playbackParameters().speed, 0.0F);
        play(1000);
        assertEquals("PLAYING", status().getString("state"));
        assertEquals(6050L, status().getLong("positionMs"));
        // A sync for any playbackId other than the current p1 is refused with the mismatch code.
        assertEquals("VIDEO_PLAYBACK_ID_MISMATCH", page.errorCode("syncNativeVideo",
                new JSONObject().put("playbackId", "p2").put("positionMs", 0).put("playbackRate", 1)));
    }

    @Test
    public void stopReturnsToIdle() throws Exception {
        startClip("contain", false);
        assertEquals(Boolean.TRUE, page.result("stopNativeVideo", new JSONObject().put("playbackId", "p1")));
        assertEquals("IDLE", status().getString("state"));
        // Stopping also detaches the player view from its parent.
        assertNull(video().playerView.getParent());
        // The position reads 0 after stop and stays there while the clock runs.
        play(1000);
        assertEquals(0L, status().getLong("positionMs"));
    }

    @Test
    public void activityPauseAndResumeStopAndRestartPlayback() throws Exception {
        startClip("contain", false);
        // callActivityOnPause runs the activity's onPause, which pauses playback: a second of
        // clock passes while the position stays at 0.
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(page.activity);
        play(1000);
        assertEquals("PAUSED", status().getString("state"));
        assertEquals(0L, status().getLong("positionMs"));
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(page.activity);
        // After resume, playback restarts from there, so one more second gives 1000.
        play(1000);
        assertEquals("PLAYING", status().getString("state"));
        assertEquals(1000L, status().getLong("positionMs"));
    }
}
