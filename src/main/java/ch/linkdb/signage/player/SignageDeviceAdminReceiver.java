/*
 * Device-admin receiver that, after the framework's default handling, calls
 * Preconditions2.initialize with the context both when admin is enabled and when profile
 * provisioning completes.
 */
package ch.linkdb.signage.player;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.Preconditions2;

public final class SignageDeviceAdminReceiver extends DeviceAdminReceiver {
    @Override
    public final void onEnabled(Context context, Intent intent) {
        // getClass throws NullPointerException on a null context or intent before the superclass
        // runs.
        context.getClass();
        intent.getClass();
        super.onEnabled(context, intent);
        Preconditions2.initialize(context);
    }

    @Override
    public final void onProfileProvisioningComplete(Context context, Intent intent) {
        context.getClass();
        intent.getClass();
        super.onProfileProvisioningComplete(context, intent);
        Preconditions2.initialize(context);
    }
}
