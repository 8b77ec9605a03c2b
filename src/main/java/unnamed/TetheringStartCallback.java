package unnamed;

import android.net.ConnectivityManager;
import android.util.Log;

/**
 * Logs the outcome of NetworkService's request to start the Wi-Fi hotspot.
 */
public final class TetheringStartCallback extends ConnectivityManager.OnStartTetheringCallback {
    private static final String TAG = "hotelsdk_NetworkService";

    @Override
    public void onTetheringStarted() {
        Log.i(TAG, "wifi tethering started");
    }

    @Override
    public void onTetheringFailed() {
        Log.e(TAG, "wifi tethering failed");
    }
}
