/*
 * Checks that enabling the device admin receiver permits the app's own package to use lock task
 * mode when its component is the device owner, and leaves that permission unset without an owner.
 */
package ch.linkdb.signage.player;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignageDeviceAdminReceiverTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final DevicePolicyManager dpm = context.getSystemService(DevicePolicyManager.class);

    @Test
    public void enablingOnDeviceOwnerPermitsLockTask() {
        ComponentName admin = new ComponentName(context, SignageDeviceAdminReceiver.class);
        // The DevicePolicyManager shadow records the owner directly, so no provisioning runs.
        shadowOf(dpm).setDeviceOwner(admin);

        // onEnabled is called directly with the enabled intent, as the system would deliver it.
        new SignageDeviceAdminReceiver().onEnabled(context, new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED));

        assertTrue(dpm.isLockTaskPermitted(context.getPackageName()));
    }

    @Test
    public void enablingWithoutDeviceOwnerChangesNothing() {
        // No owner is set in this test, so the package stays off the lock-task list.
        new SignageDeviceAdminReceiver().onEnabled(context, new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED));

        assertFalse(dpm.isLockTaskPermitted(context.getPackageName()));
    }
}
