// Stand-in for OkHttp internals: Platform.get().log(message, level, t), written to the Android log.
package unnamed;

import android.util.Log;

public final class Platform {
    private static final Platform INSTANCE = new Platform();

    public static Platform get() {
        return INSTANCE;
    }

    /** level is an android.util.Log priority (4 INFO, 5 WARN). */
    public void log(String message, int level, Throwable t) {
        Log.println(level, "OkHttp", t == null ? message : message + "\n" + Log.getStackTraceString(t));
    }
}
