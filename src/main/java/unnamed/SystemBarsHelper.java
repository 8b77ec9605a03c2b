package unnamed;

import android.os.IBinder;
import android.view.WindowInsetsController;

public abstract class SystemBarsHelper {
    public static void queryMaxIpcSize() {
        IBinder.getSuggestedMaxIpcSizeBytes();
    }

    public static void setTransientBarsBehavior(WindowInsetsController windowInsetsController) {
        // Value 2 is BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE: system bars reappear for a while after
        // a swipe.
        windowInsetsController.setSystemBarsBehavior(2);
    }
}
