/*
 * A PackageInstaller callback that writes each session event to the log under one tag, keyed by
 * session id: creation and progress at debug level, the result at info, while badging and activity
 * changes are dropped.
 */
package unnamed;

import android.content.pm.PackageInstaller;
import android.util.Log;

/**
 * Logs the progress and outcome of SystemUtils.silenceInstall's install sessions.
 */
public final class InstallSessionCallback extends PackageInstaller.SessionCallback {
    private static final String TAG = "hotelsdk_SystemUtils";

    @Override
    public void onCreated(int sessionId) {
        Log.d(TAG, "install session " + sessionId + " created");
    }

    @Override
    public void onBadgingChanged(int sessionId) {
    }

    @Override
    public void onActiveChanged(int sessionId, boolean active) {
    }

    @Override
    public void onProgressChanged(int sessionId, float progress) {
        // progress is the installer's fraction from 0 to 1, logged as given without scaling.
        Log.d(TAG, "install session " + sessionId + " progress " + progress);
    }

    @Override
    public void onFinished(int sessionId, boolean success) {
        Log.i(TAG, "install session " + sessionId + (success ? " installed" : " failed"));
    }
}
