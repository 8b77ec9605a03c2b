package unnamed;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import ch.linkdb.signage.player.SignageDeviceAdminReceiver;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Checks and copies shared by the player, and the managed-device setup of a device-owner install. */
public final class Preconditions2 {
    private Preconditions2() {}

    /** A lateinit property read before it was set. */
    public static void fail(String name) {
        throw new IllegalStateException("lateinit property " + name + " has not been initialized");
    }

    /** Copies every byte and returns the count. */
    public static long copy(InputStream input, OutputStream output, int bufferSize) throws IOException {
        byte[] buffer = new byte[bufferSize];
        long total = 0;
        int read;
        while ((read = input.read(buffer)) >= 0) {
            output.write(buffer, 0, read);
            total += read;
        }
        return total;
    }

    /**
     * For a device-owner install: permits this package to run in lock task and makes MainActivity the
     * persistent home activity. Does nothing otherwise, and never throws.
     */
    public static void initialize(Context context) {
        try {
            DevicePolicyManager dpm = context.getSystemService(DevicePolicyManager.class);
            String packageName = context.getPackageName();
            if (dpm == null || !dpm.isDeviceOwnerApp(packageName)) {
                return;
            }
            ComponentName admin = new ComponentName(context, SignageDeviceAdminReceiver.class);
            dpm.setLockTaskPackages(admin, new String[]{packageName});
            IntentFilter home = new IntentFilter(Intent.ACTION_MAIN);
            home.addCategory(Intent.CATEGORY_HOME);
            home.addCategory(Intent.CATEGORY_DEFAULT);
            dpm.addPersistentPreferredActivity(admin, home, new ComponentName(packageName, packageName + ".MainActivity"));
        } catch (RuntimeException e) {
            Log.w("SignageManagedHome", "Managed-device setup failed.", e);
        }
    }
}
