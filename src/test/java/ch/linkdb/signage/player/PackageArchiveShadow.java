package ch.linkdb.signage.player;

import android.app.ApplicationPackageManager;
import android.content.pm.PackageInfo;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

import unnamed.AppUpdateController;

/**
 * The platform's APK parser for the update tests. Robolectric cannot verify an APK's signing block,
 * so an archive is described by the PackageInfo a test registers for its SHA-256.
 */
@Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
public class PackageArchiveShadow extends ShadowApplicationPackageManager {
    static final Map<String, PackageInfo> ARCHIVES = new ConcurrentHashMap<>();

    @Implementation
    @Override
    protected PackageInfo getPackageArchiveInfo(String path, int flags) {
        try {
            return ARCHIVES.get(AppUpdateController.hashFile(new File(path)));
        } catch (Exception e) {
            return null;
        }
    }
}
