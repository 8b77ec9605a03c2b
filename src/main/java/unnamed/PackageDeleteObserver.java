/*
 * Receives the package manager's delete callback over binder and only logs the package name and
 * its return code.
 */
package unnamed;

import android.content.pm.IPackageDeleteObserver;
import android.util.Log;

/**
 * Logs the result of SystemUtils.uninstallSilent; 1 is PackageManager.DELETE_SUCCEEDED.
 */
public final class PackageDeleteObserver extends IPackageDeleteObserver.Stub {
    @Override
    public void packageDeleted(String packageName, int returnCode) {
        Log.d("hotelsdk_SystemUtils", "packageDeleted " + packageName + " returnCode " + returnCode);
    }
}
