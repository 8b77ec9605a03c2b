package unnamed;

import android.app.Instrumentation;
import android.content.Context;
import android.util.Log;

/**
 * Presses and releases one key as if from the remote; needs INJECT_EVENTS. Runs on its own thread,
 * since injecting waits for the key to be handled.
 */
public final class KeyInjectRunnable implements Runnable {
    private final int keyCode;

    /** The key goes to whatever window has focus, so the context is not needed to deliver it. */
    public KeyInjectRunnable(Context context, int keyCode) {
        this.keyCode = keyCode;
    }

    @Override
    public void run() {
        try {
            new Instrumentation().sendKeyDownUpSync(keyCode);
        } catch (SecurityException e) {
            Log.e("hotelsdk_SystemUtils", "inject key " + keyCode + " failed", e);
        }
    }
}
