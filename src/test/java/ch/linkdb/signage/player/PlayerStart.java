package ch.linkdb.signage.player;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemProperties;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

import unnamed.WebViewCompat;

/**
 * The start (README): MainActivity on a 1920x1080 TV under Robolectric. Prints what the screen
 * holds, posts each line of -Dplayer.requests to the page's bridge as the page would and prints
 * the reply, presses the remote keys of -Dplayer.keys (names after KEYCODE_), and with
 * -Dplayer.manufacturer runs as that maker's device. Not a test: surefire runs it by name only.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class PlayerStart {
    @Test
    public void start() throws Exception {
        String manufacturer = System.getProperty("player.manufacturer");
        if (manufacturer != null) {
            ShadowBuild.setManufacturer(manufacturer);
            // A Hisense TV's firmware version, which its SDK reads to tell that the TV is up.
            SystemProperties.set("ro.build.hisense.softversion", "V0001.02.03A");
        }
        BridgeHarness page = BridgeHarness.start();
        MainActivity activity = page.activity;
        printScreen(activity);
        String requests = System.getProperty("player.requests");
        if (requests != null) {
            for (String line : Files.readAllLines(Paths.get(requests))) {
                if (!line.isBlank()) {
                    System.out.println("request: " + line);
                    System.out.println("reply:   " + page.post(line, BridgeHarness.ORIGIN, true));
                    runClock();
                }
            }
        }
        String keys = System.getProperty("player.keys");
        if (keys != null && !keys.isBlank()) {
            for (String key : keys.split(",")) {
                MainActivityTest.press(activity, KeyEvent.keyCodeFromString("KEYCODE_" + key.trim()));
                View focus = activity.getWindow().getDecorView().findFocus();
                System.out.println("key " + key.trim() + (activity.isFinishing() ? ": activity finishing"
                        : focus instanceof TextView ? ": focus on " + ((TextView) focus).getText() : ""));
            }
            runClock();
            printScreen(activity);
        }
    }

    private long lastRun = System.nanoTime();

    /** Runs the main looper with the device's clock moved on by the real time since the last run, as on a TV. */
    private void runClock() {
        long now = System.nanoTime();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(now - lastRun));
        lastRun = now;
    }

    static void printScreen(MainActivity activity) {
        View viewport = activity.playerViewport;
        System.out.println("screen: " + activity.playerRoot.getWidth() + "x" + activity.playerRoot.getHeight()
                + ", manufacturer " + android.os.Build.MANUFACTURER);
        System.out.println("viewport: " + viewport.getWidth() + "x" + viewport.getHeight() + " rotated "
                + viewport.getRotation() + " (orientation " + activity.orientation + ")");
        if (activity.webView == null) {
            System.out.println("page: none");
            return;
        }
        WebViewCompat.Provider provider = (WebViewCompat.Provider) WebViewCompat.getProvider(activity.webView).boundary;
        System.out.println("page: " + shadowOf(activity.webView).getLastLoadedUrl());
        provider.listeners.keySet().forEach(name -> System.out.println("bridge listener: " + name + " for "
                + String.join(", ", provider.allowedOrigins.get(name))));
        System.out.println("overlay: " + (activity.orientationSettings != null ? "orientation settings" : "none")
                + (activity.messageView != null ? ", hint: " + activity.messageView.getText() : ""));
    }
}
