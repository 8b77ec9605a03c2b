/*
 * Static platform helpers: one queries the suggested maximum binder IPC size and discards the
 * result, and the other makes system bars appear transiently on swipe.
 */
package unnamed;

import android.os.IBinder;
import android.view.WindowInsetsController;

public abstract class SystemBarsHelper {
    public static void queryMaxIpcSize() {
        IBinder.getSuggestedMaxIpcSizeBytes();
    }

    public static void setTransientBarsBehavior(WindowInsetsController windowInsetsController) {
        // System bars reappear for a while after a swipe.
        windowInsetsController.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }
}
