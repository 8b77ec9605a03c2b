package ch.linkdb.signage.player;

import unnamed.Intrinsics;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.UserManager;

import unnamed.Preconditions2;

/**
 * Startet die Haupt-Activity nach dem Geräteboot automatisch.
 *
 * <p>Direct Boot wird übersprungen: Wenn UserManager gesperrten
 * Speicher meldet, startet die Activity nicht.</p>
 */
public final class BootReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Calling getClass on a null context or intent throws immediately.
        context.getClass();
        intent.getClass();

        // Nur den finalen Boot-Abschluss verarbeiten.
        if(!Intrinsics.areEqual(intent.getAction(), Intent.ACTION_BOOT_COMPLETED)) {
            return;
        }

        // Solange der Benutzer noch gesperrt ist, nichts starten.
        UserManager userManager = context.getSystemService(UserManager.class);
        // If no UserManager is available, the start goes ahead.
        if(userManager != null && !userManager.isUserUnlocked()) {
            return;
        }

        // Activity in neuem Task starten und darüberliegende Activities entfernen.
        Intent startIntent = new Intent(context, MainActivity.class)
            .addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
            );

        // Activity starten; Fehler beim Start werden ignoriert.
        try {
            // FLAG_ACTIVITY_NEW_TASK is needed because a receiver context is not an Activity.
            // Without it, the start throws.
            context.startActivity(startIntent);
        } catch(Throwable error) {
            // Boot-Receiver dürfen keine Exception nach außen werfen.
        }
    }
}
