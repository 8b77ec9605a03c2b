/*
 * Drives MainActivity under Robolectric on a landscape 1920x1080 TV configuration and checks what
 * the player shows and keeps: the bundled page with its bridge listener, local assets served or
 * refused, the orientation overlay, the Back key, the one-time hint and WebView data clearing.
 * Three static helpers are shared: start builds a focused activity and drains the main looper,
 * press sends a key through the view root, and fetch asks the activity's request interception for
 * a GET. A chosen orientation and a shown hint outlast the activity within one test, and the
 * restart checks rely on that.
 */
package ch.linkdb.signage.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebResourceResponse;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.DisplayOrientationPreference;
import unnamed.WebViewCompat;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class MainActivityTest {
    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true).get();
        // Runs the tasks posted while starting so callers see a settled state; delayed tasks stay
        // queued until a test moves the clock, as theFirstRunHintShowsOnce does.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** A remote key press as the window delivers it: to dispatchKeyEvent, then focus navigation. */
    static void press(MainActivity activity, int keyCode) {
        android.view.ViewRootImpl root = activity.getWindow().getDecorView().getViewRootImpl();
        // Both the down and the up event are sent, and the looper is drained afterwards so that
        // changes they post have landed before the caller asserts.
        root.dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        root.dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static WebResourceResponse fetch(MainActivity activity, String url) {
        // MediaCacheTest sends Range headers and HEAD through this same interception.
        return BridgeHarness.intercept(activity, url, "GET", Map.of());
    }

    @Test
    public void startLoadsThePageInAFullViewportWithTheBridge() throws Exception {
        MainActivity activity = start();

        // The page comes from the appassets origin, which is also the origin checked for the
        // bridge listener below.
        assertEquals("https://appassets.androidplatform.net/android/index.html", shadowOf(activity.webView).getLastLoadedUrl());
        // At rotation 0 the viewport matches the 1920x1080 landscape screen from the qualifiers.
        assertEquals(1920, activity.playerViewport.getWidth());
        assertEquals(1080, activity.playerViewport.getHeight());
        assertEquals(0f, activity.playerViewport.getRotation(), 0f);
        // The provider's boundary is cast to reach its listeners and allowed origins, both keyed
        // by listener name.
        WebViewCompat.Provider provider = (WebViewCompat.Provider) WebViewCompat.getProvider(activity.webView).boundary;
        assertNotNull(provider.listeners.get("PerfectSignageNative"));
        assertEquals("https://appassets.androidplatform.net", provider.allowedOrigins.get("PerfectSignageNative")[0]);
    }

    @Test
    public void localAssetsAreServedFromTheApkOrFailClosed() throws Exception {
        MainActivity activity = start();

        WebResourceResponse page = fetch(activity, "https://appassets.androidplatform.net/android/index.html");
        assertEquals("text/html", page.getMimeType());
        assertTrue(new String(page.getData().readAllBytes(), StandardCharsets.UTF_8).contains("PerfectSignageNative"));
        for (String url : new String[]{"https://appassets.androidplatform.net/android/missing.js",
                "https://appassets.androidplatform.net/android/../index.html"}) {
            // A missing file and a path climbing out with .. both get a 404 response with the
            // local-fail-closed source header, not null.
            WebResourceResponse missing = fetch(activity, url);
            assertEquals(404, missing.getStatusCode());
            assertEquals("local-fail-closed", missing.getResponseHeaders().get("X-Perfect-Signage-Asset-Source"));
        }
    }

    @Test
    public void menuChoosesPortraitWhichRotatesTheViewportAndSurvivesARestart() {
        MainActivity activity = start();

        // MENU opens the overlay; the two DPAD_DOWN presses move focus to the item that the
        // assertions show is portrait, and DPAD_CENTER picks it.
        press(activity, KeyEvent.KEYCODE_MENU);
        assertNotNull(activity.orientationSettings);
        press(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        press(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        press(activity, KeyEvent.KEYCODE_DPAD_CENTER);

        assertNull(activity.orientationSettings);
        // Portrait swaps width and height and turns the viewport a quarter turn, so the 1080x1920
        // view covers the landscape screen once rotated 90 degrees.
        assertEquals(1080, activity.playerViewport.getWidth());
        assertEquals(1920, activity.playerViewport.getHeight());
        assertEquals(90f, activity.playerViewport.getRotation(), 0f);
        // A second activity reads the saved choice back.
        MainActivity restarted = start();
        assertEquals(DisplayOrientationPreference.PORTRAIT, restarted.orientation);
        assertEquals(90f, restarted.playerViewport.getRotation(), 0f);
    }

    @Test
    public void backClosesTheOverlayElseFinishes() {
        MainActivity activity = start();
        press(activity, KeyEvent.KEYCODE_MENU);

        // The first BACK only dismisses the open overlay; the second, with nothing open, finishes
        // the activity.
        press(activity, KeyEvent.KEYCODE_BACK);
        assertNull(activity.orientationSettings);
        assertFalse(activity.isFinishing());
        press(activity, KeyEvent.KEYCODE_BACK);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theFirstRunHintShowsOnce() {
        MainActivity activity = start();
        // The hint appears after a delay: by 750 ms of virtual time it shows the orientation hint
        // text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(750));
        assertEquals(activity.getString(R.string.orientation_hint), activity.messageView.getText().toString());
        // Five more seconds remove the hint, and messageView returns to null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(activity.messageView);

        // Once shown, the hint stays off for a later start in the same test.
        MainActivity again = start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(again.messageView);
    }

    @Test
    public void aVersionChangeClearsTheOldWebViewDataOnce() throws Exception {
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        File cache = new File(context.getCacheDir(), "WebView/old");
        File data = new File(context.getApplicationInfo().dataDir, "app_webview/old");
        // One file is seeded in the WebView cache directory and one in the app_webview data
        // directory.
        assertTrue(cache.getParentFile().mkdirs() && cache.createNewFile());
        assertTrue(data.getParentFile().mkdirs() && data.createNewFile());
        start();
        // The first start deletes both directories themselves, not only their contents.
        assertFalse(cache.getParentFile().exists());
        assertFalse(data.getParentFile().exists());

        // A second start keeps a newly made cache file, so the clearing happens only once.
        assertTrue(cache.getParentFile().mkdirs() && cache.createNewFile());
        start();
        assertTrue(cache.exists());
    }
}
