package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Finds the TV's system package that carries the hotel SDK.
 */
public final class HisenseSupport {
    public static final String MANAGER_CLASS = "com.zalmevik.hotel.HisenseManager";

    private HisenseSupport() {
    }

    /**
     * Returns the first installed system package in the SDK's namespace whose code holds
     * HisenseManager, or null when there is none. Only system apps are trusted, and a package whose
     * class does not load is skipped.
     */
    public static SystemPackageKey findSystemPackage(Context context) {
        PackageManager packageManager = context.getPackageManager();
        for (PackageInfo info : packageManager.getInstalledPackages(0)) {
            ApplicationInfo app = info.applicationInfo;
            if (app == null || (app.flags & ApplicationInfo.FLAG_SYSTEM) == 0 || !info.packageName.startsWith("com.zalmevik.")) {
                continue;
            }
            try {
                Context packageContext = context.createPackageContext(info.packageName, Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
                packageContext.getClassLoader().loadClass(MANAGER_CLASS);
                return new SystemPackageKey(packageContext, info.versionName == null ? String.valueOf(info.getLongVersionCode()) : info.versionName);
            } catch (PackageManager.NameNotFoundException | ClassNotFoundException | LinkageError e) {
                // Not this package: the next one is tried.
            }
        }
        return null;
    }
}
