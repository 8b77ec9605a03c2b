/*
 * Calls BootReceiver.onReceive directly and checks the shadow application's queue of started
 * activities. A locked-boot broadcast and a boot-completed broadcast while the user is still
 * locked must start nothing. Once the user is unlocked, boot-completed must start MainActivity
 * with exactly the new-task and clear-top flags.
 */
package ch.linkdb.signage.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BootReceiverTest {
    @Test
    public void bootCompletedStartsThePlayerOnlyWhenTheUserIsUnlocked() {
        Application app = RuntimeEnvironment.getApplication();
        BootReceiver receiver = new BootReceiver();

        receiver.onReceive(app, new Intent(Intent.ACTION_LOCKED_BOOT_COMPLETED));
        assertNull(shadowOf(app).getNextStartedActivity());
        // The user is marked locked before the plain boot-completed action, so this case tests the
        // unlock check on its own, apart from the action check.
        shadowOf(app.getSystemService(UserManager.class)).setUserUnlocked(false);
        receiver.onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNull(shadowOf(app).getNextStartedActivity());

        shadowOf(app.getSystemService(UserManager.class)).setUserUnlocked(true);
        receiver.onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        // getNextStartedActivity removes the entry it returns, so the two earlier nulls show that
        // neither earlier broadcast queued anything.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags());
    }
}
