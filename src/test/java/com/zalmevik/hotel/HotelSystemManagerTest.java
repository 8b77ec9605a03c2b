/*
 * Checks HotelSystemManager from the outside: sound settings once its service-ready listener has
 * fired, settings kept in SystemProperties and Settings.Global, identity built from factory data
 * and system properties, screen and audio shutdown, reboot, and silent APK install. Results are
 * read back through the TV's SystemManager and Robolectric shadows of PowerManager, the system
 * clock and PendingIntent. Each test starts from new singletons created by TvTestBase.
 */
package com.zalmevik.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.PowerManager;
import android.os.SystemProperties;
import android.provider.Settings;
import android.view.KeyEvent;

import com.jamdeo.tv.SystemManager;
import com.jamdeo.tv.TvManager;
import com.jamdeo.tv.common.ConfigOptionManager;
import com.jamdeo.tv.internal.FactoryManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;

public class HotelSystemManagerTest extends TvTestBase {

    @Test
    public void soundSettingsAreKeptOnceAllServicesAreReady() {
        HotelSystemManager manager = HotelSystemManager.getInstance(context);
        // A one-element array lets the lambda increment a value it captured.
        int[] ready = new int[1];
        manager.addServiceReadyListener(() -> ready[0]++);
        // The managers' onManagerConnected calls are posted by BaseManager, so only after idle can
        // the ready callback have run; exactly one call is expected.
        idle();
        assertEquals(1, ready[0]);

        assertTrue(manager.setVolume(35));
        assertEquals(35, manager.getVolume());
        assertTrue(manager.setMuteFlag(true));
        assertTrue(manager.getMuteFlag());
        assertTrue(manager.setDefaultVolume(12));
        assertEquals(12, manager.getDefaultVolume());
        assertTrue(manager.setMaxVolume(80));
        assertEquals(80, manager.getMaxVolume());

        manager.onDestory();
        // After onDestory, the instance from getInstance must still accept a volume.
        assertTrue(HotelSystemManager.getInstance(context).setVolume(20));
    }

    @Test
    public void systemSettingsAreKept() {
        HotelSystemManager manager = HotelSystemManager.getInstance(context);
        manager.setDefaultLauncher("com.example.home/.Main");
        // Given a component name "package/.Activity", only the part before the slash is read back.
        assertEquals("com.example.home", manager.getDefaultLauncher());
        assertTrue(manager.setStandbyModel(1));
        assertEquals(1, manager.getStandbyModel());
        assertTrue(manager.setPowerOnDelay(15));
        // Delay and its enable flag are set separately and both must read back.
        assertTrue(manager.setPowerOnDelayEnable(true));
        assertEquals(15, manager.getPowerOnDelay());
        assertTrue(manager.getPowerOnDelayEnable());

        manager.setCecEnable(true);
        manager.setCecAutoWakeUpEnable(true);
        assertTrue(manager.getCecEnable());
        assertTrue(manager.getCecAutoWakeUpEnable());

        assertTrue(manager.setKeyLock(KeyEvent.KEYCODE_POWER, true));
        assertTrue(manager.setKeyLock(KeyEvent.KEYCODE_SETTINGS, true));
        assertTrue(manager.setKeyLock(KeyEvent.KEYCODE_POWER, false));
        assertFalse(manager.setKeyLock(KeyEvent.KEYCODE_A, true));
        // Power is locked then unlocked and settings stays locked, while KEYCODE_A is refused;
        // with that sequence the property reads "2".
        assertEquals("2", SystemProperties.get("persist.sys.key_locked"));

        // No menu rotation has been set yet, so -1 is expected.
        assertEquals(-1, manager.getMenuRotation());
        manager.setMenuRotation(90);
        manager.setScreenRotation(270);
        assertEquals(90, manager.getMenuRotation());
        assertEquals(270, manager.getScreenRotation());

        // Of these arguments, 7 and 30 reappear as 7:30 in the text stored under
        // serial_power_on_alarm_1.
        assertTrue(manager.setTimerSwitchInfo(false, true, 0, 0, 7, 30, null));
        assertEquals("1,1234567,7:30",
                Settings.Global.getString(context.getContentResolver(), "serial_power_on_alarm_1"));

        // Months count from 1 here, as 2 becomes FEBRUARY below; 2029 has no February 29 and hour
        // 24 is past 23, so both are refused, while the leap year 2028 is accepted.
        assertFalse(manager.setSystemTime_Year(2029, 2, 29));
        assertFalse(manager.setSystemTime_Hour(24, 0, 0));
        assertTrue(manager.setSystemTime_Year(2028, 2, 29));
        Calendar now = Calendar.getInstance();
        // The shadow's clock is what setSystemTime_Year moved, so its date must be 2028-02-29.
        now.setTimeInMillis(ShadowSystem.currentTimeMillis());
        assertEquals(2028, now.get(Calendar.YEAR));
        assertEquals(Calendar.FEBRUARY, now.get(Calendar.MONTH));
        assertEquals(29, now.get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void identityComesFromTheFactoryData() {
        HotelSystemManager manager = HotelSystemManager.getInstance(context);
        // Before any factory data is set the ID is 24 zeros and the version starts V0000.00.01.
        assertEquals("000000000000000000000000", manager.getDeviceID());
        assertTrue(manager.getSoftwareVersion(), manager.getSoftwareVersion().startsWith("V0000.00.01"));
        FactoryManager.getInstance(context).setSerialNumber("SN0042");
        ConfigOptionManager.setConfigurationStringValue(16777230, "AA:BB:CC:DD:EE:FF");
        SystemProperties.set("ro.product.hitdeviceprefix", "HT01");
        SystemProperties.set("ro.build.hisense.softversion", "V0001.02.03A");
        // SystemManager.getRunTimeFromFlash divides elapsedRealtime by 3600000, so a 5-hour
        // advance reads as 5 hours of use.
        ShadowSystemClock.advanceBy(Duration.ofHours(5));

        assertEquals("SN0042", manager.getSerialNumber());
        // Lowercased prefix HT01 plus the last four octets of the value stored under option
        // 16777230, colons dropped: HT01 and CC:DD:EE:FF give ht01ccddeeff.
        assertEquals("ht01ccddeeff", manager.getDeviceID());
        // The version property without its last letter, then one letter from A to X or e, a dot,
        // an upper-case letter and four digits.
        assertTrue(manager.getSoftwareVersion(),
                manager.getSoftwareVersion().matches("V0001\\.02\\.03[A-Xe]\\.[A-Z]\\d{4}"));
        assertEquals(5, manager.getUsageTime());
    }

    @Test
    public void rebootsAndTurnsTheScreenOff() throws Exception {
        HotelSystemManager manager = HotelSystemManager.getInstance(context);
        SystemManager tv = TvManager.getInstance().getSystemManager(context);
        // Mode 1 turns off only the screen, 2 also the audio, 3 is refused and 0 turns both back
        // on.
        assertTrue(manager.shutdownScreen(1));
        assertFalse(tv.isScreenOn());
        assertTrue(tv.isAudioOn());
        assertTrue(manager.shutdownScreen(2));
        assertFalse(tv.isAudioOn());
        assertFalse(manager.shutdownScreen(3));
        assertTrue(manager.shutdownScreen(0));
        assertTrue(tv.isScreenOn() && tv.isAudioOn());

        PowerManager power = context.getSystemService(PowerManager.class);
        manager.rebootDevice();
        // The reboot may come after rebootDevice returns, so the loop polls for up to 250 times 20
        // ms, five seconds, until a reason is recorded.
        for (int i = 0; i < 250 && shadowOf(power).getRebootReasons().isEmpty(); i++) {
            Thread.sleep(20);
        }
        // Exactly one reboot, with a null reason.
        assertEquals(Collections.singletonList(null), shadowOf(power).getRebootReasons());
    }

    @Test
    public void installsAnApkFileSilently() throws Exception {
        HotelSystemManager manager = HotelSystemManager.getInstance(context);
        File apk = new File(context.getCacheDir(), "update.apk");
        // Only four bytes are written; the assertions never depend on the contents of the package.
        Files.write(apk.toPath(), new byte[] {'P', 'K', 3, 4});

        // A path that does not exist is refused and leaves no session, so the valid call accounts
        // for the single session counted below.
        assertFalse(manager.installSilentApp("com.example.app", apk.getPath() + ".missing"));
        assertTrue(manager.installSilentApp("com.example.app", apk.getPath()));
        assertEquals(1, context.getPackageManager().getPackageInstaller().getAllSessions().size());
        // An install status PendingIntent must be immutable (or explicit) from targetSdk 31.
        PendingIntent status = PendingIntent.getBroadcast(context, 1, new Intent(),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        // FLAG_NO_CREATE only looks up an existing broadcast with request code 1 and an empty
        // Intent, so this passes only if the install created that PendingIntent as immutable.
        assertTrue(shadowOf(status).isImmutable());
    }
}
