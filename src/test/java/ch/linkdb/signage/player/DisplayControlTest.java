/*
 * Runs display-control bridge requests against a fresh activity for each call of page(), either as
 * the TV maker that the bundled TV SDK serves or as another maker. The helper sets the
 * manufacturer and the TV's software-version property, builds the harness, then lifts the purge
 * quarantine so display methods are reachable. Tests set or read TV state through TvManager
 * directly and compare it with what getCapabilities, probeDisplayConnectorCapability and
 * executeDisplayDeviceCommand report. These reports include readbacks, reboot counts and the alarm
 * settings written for a schedule.
 */
package ch.linkdb.signage.player;

import static ch.linkdb.signage.player.BridgeHarness.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.PowerManager;
import android.os.SystemProperties;
import android.provider.Settings;

import com.jamdeo.tv.TvManager;
import com.zalmevik.hotel.TvTestBase;

import java.time.Instant;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystem;

/**
 * Display control through the bridge: a Hisense TV (a fresh stand-in TV under the bundled hotel
 * SDK for each test) and another maker's device.
 */
public class DisplayControlTest extends TvTestBase {
    /**
     * Both device properties are set before BridgeHarness.start builds the activity. The
     * software-version property is set for every maker, so in these tests the manufacturer is the
     * only input that differs between the generic and the TV cases.
     */
    private static BridgeHarness page(String manufacturer) throws Exception {
        ShadowBuild.setManufacturer(manufacturer);
        // A Hisense TV reports its software version, which tells that its SDK answers.
        SystemProperties.set("ro.build.hisense.softversion", "V0001.02.03A");
        BridgeHarness page = BridgeHarness.start();
        page.clearQuarantine();
        return page;
    }

    /**
     * Wraps type and payload as executeDisplayDeviceCommand params. Because result throws on a
     * failed envelope, a refused request fails the test here, while an UNSUPPORTED or SUCCEEDED
     * status is returned for checking.
     */
    private static JSONObject command(BridgeHarness page, String type, JSONObject payload) throws Exception {
        return (JSONObject) page.result("executeDisplayDeviceCommand", json("type", type, "payload", payload));
    }

    /**
     * Every probe targets the local TV connector id; only the capability key and the test mode
     * vary.
     */
    private static JSONObject probe(BridgeHarness page, String key, String mode) throws Exception {
        return (JSONObject) page.result("probeDisplayConnectorCapability", json("connectorId", "hisense-hidb-local", "capabilityKey", key, "testMode", mode));
    }

    /**
     * Returns the first observation that matches both connector id and capability key, and fails
     * the test if there is none.
     */
    private static JSONObject observation(JSONArray observations, String connectorId, String key) throws Exception {
        for (int i = 0; i < observations.length(); i++) {
            JSONObject observation = observations.getJSONObject(i);
            if (observation.getString("connectorId").equals(connectorId) && observation.getString("capabilityKey").equals(key)) {
                return observation;
            }
        }
        throw new AssertionError("No " + connectorId + " observation of " + key);
    }

    @Test
    public void capabilitiesAreGenericOnAnotherMakerAndReadFromTheTvOnHisense() throws Exception {
        // On another maker there are 20 observations, and the generic connector reports setVolume
        // as UNSUPPORTED.
        JSONArray generic = ((JSONObject) page("robolectric").result("getCapabilities", json())).getJSONArray("connectorObservations");
        assertEquals(20, generic.length());
        assertEquals("UNSUPPORTED", observation(generic, "android-generic", "setVolume").getString("status"));

        BridgeHarness page = page("Hisense");
        // Volume is set on the TV first, so the value 37 in the observation shows the capability
        // read reached the TV.
        TvManager.getInstance().getAudioManager(page.activity).setVolume(37);
        JSONArray observations = ((JSONObject) page.result("getCapabilities", json())).getJSONArray("connectorObservations");
        // The TV maker reports 40 observations, twice the generic count. The TV connector's
        // setVolume entry is supported, verified passively, and carries the value 37 and its
        // connector version.
        assertEquals(40, observations.length());
        JSONObject volume = observation(observations, "hisense-hidb-local", "setVolume");
        assertEquals("SUPPORTED", volume.getString("status"));
        assertEquals("PASSIVE", volume.getString("verification"));
        assertEquals(37, volume.getJSONObject("constraints").getInt("value"));
        assertEquals("hisense-sdk-1.2.0", volume.getJSONObject("constraints").getString("connectorVersion"));
    }

    @Test
    public void passiveProbeReadsAndActiveProbeChangesAndRestores() throws Exception {
        BridgeHarness page = page("Hisense");
        TvManager.getInstance().getPictureManager(page.activity).setBrightness(50);
        // A passive probe only reads, so it reports the 50 that was set through the picture
        // manager just before.
        JSONObject passive = probe(page, "setBrightness", "PASSIVE");
        assertEquals("SUCCEEDED", passive.getString("status"));
        assertEquals(50, passive.getJSONObject("result").getJSONObject("connectorObservation").getJSONObject("constraints").getInt("value"));

        // An active probe changes brightness and reads the change back, 49 from a start of 50. It
        // then restores 50, and the direct read from the TV below confirms the restore.
        JSONObject active = probe(page, "setBrightness", "ACTIVE");
        assertEquals("SUCCEEDED", active.getString("status"));
        JSONObject result = active.getJSONObject("result");
        assertEquals(49, result.getJSONObject("stateReadback").getInt("value"));
        assertEquals(50, result.getJSONObject("stateRestored").getInt("value"));
        assertTrue(result.getBoolean("restored"));
        assertEquals(50, TvManager.getInstance().getPictureManager(page.activity).getBrightness());

        // A reboot cannot be undone, so its active probe comes back UNSUPPORTED with a
        // not-reversible error code instead of running.
        JSONObject reboot = probe(page, "deviceReboot", "ACTIVE");
        assertEquals("UNSUPPORTED", reboot.getString("status"));
        assertEquals("HISENSE_ACTIVE_CHECK_NOT_REVERSIBLE", reboot.getString("errorCode"));
    }

    @Test
    public void settingsAreWrittenAndReadBackFromTheTv() throws Exception {
        BridgeHarness page = page("Hisense");
        // Each case holds a command type, the value to send and the readback object expected from
        // the TV.
        Object[][] cases = {
                {"SET_VOLUME", 33, json("value", 33)},
                {"SET_DEFAULT_VOLUME", 20, json("value", 20)},
                {"SET_MAX_VOLUME", 90, json("value", 90)},
                {"SET_MUTE", true, json("value", true)},
                {"SET_BRIGHTNESS", 61, json("value", 61)},
                {"SET_CONTRAST", 44, json("value", 44)},
                {"SET_BACKLIGHT", 70, json("value", 70)},
                {"SET_SATURATION", 55, json("value", 55)},
                {"SET_GAMMA", 2, json("value", 2)},
                {"SET_DYNAMIC_CONTRAST", true, json("value", true)},
                {"SET_COLOR_TEMPERATURE", 3, json("value", 3)},
                {"SET_BOOT_MODE", "STANDBY", json("value", 2)},
                {"SET_ORIENTATION", "PORTRAIT", json("screenRotation", 90, "menuRotation", 90)},
                {"SET_STARTUP_INPUT", "HDMI_1", json("value", 0x401)},
                {"SET_INPUT", "HDMI_2", json("value", 0x402)},
                {"SET_INPUT", "INTERNAL_SIGNAGE_PLAYER", json("value", 0x901)},
        };
        for (Object[] c : cases) {
            // Types ending in INPUT send their value under "input" and all others under "value".
            // For example, SET_INPUT with HDMI_2 sends {input: HDMI_2} and must read back {value:
            // 0x402}.
            JSONObject reply = command(page, (String) c[0], json(c[0].toString().endsWith("INPUT") ? "input" : "value", c[1]));
            assertEquals(c[0] + ": " + reply, "SUCCEEDED", reply.getString("status"));
            assertEquals(c[0].toString(), c[2].toString(), reply.getJSONObject("result").getJSONObject("readback").toString());
        }
        // The current volume stays at 33 after the default-volume and max-volume writes that
        // follow it.
        assertEquals(33, TvManager.getInstance().getAudioManager(page.activity).getVolume());
        // The commands also start MainActivity, seen as the next activity started from the test's
        // activity.
        assertEquals(MainActivity.class.getName(), shadowOf(page.activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void powerRebootAndClockReachTheTv() throws Exception {
        BridgeHarness page = page("Hisense");
        // POWER_OFF and POWER_ON are checked through the screen state of the TV's system manager.
        assertEquals("SUCCEEDED", command(page, "POWER_OFF", json()).getString("status"));
        assertFalse(TvManager.getInstance().getSystemManager(page.activity).isScreenOn());
        assertEquals("SUCCEEDED", command(page, "POWER_ON", json()).getString("status"));
        assertTrue(TvManager.getInstance().getSystemManager(page.activity).isScreenOn());

        assertEquals("SUCCEEDED", command(page, "REBOOT", json()).getString("status"));
        PowerManager power = page.activity.getSystemService(PowerManager.class);
        // The reply arrives before the reboot is seen, so the test polls the shadow PowerManager
        // up to 100 times, 10 ms apart, then expects exactly one reboot.
        for (int i = 0; i < 100 && shadowOf(power).getTimesRebooted() == 0; i++) {
            Thread.sleep(10);
        }
        assertEquals(1, shadowOf(power).getTimesRebooted());

        Instant instant = Instant.now();
        // SYNC_CLOCK takes the default zone's ID and an ISO-8601 instant. The instant read back
        // must lie within a minute of the one sent.
        JSONObject clock = command(page, "SYNC_CLOCK", json("timezone", TimeZone.getDefault().getID(), "instant", instant.toString()));
        assertEquals(clock.toString(), "SUCCEEDED", clock.getString("status"));
        Instant readback = Instant.parse(clock.getJSONObject("result").getJSONObject("readback").getString("instant"));
        assertTrue(readback.toString(), Math.abs(readback.toEpochMilli() - instant.toEpochMilli()) < 60_000);
        // The TV's clock, which starts at 1970 here, now shows the instant sent.
        assertTrue(Math.abs(ShadowSystem.currentTimeMillis() - instant.toEpochMilli()) < 60_000);
    }

    @Test
    public void nativeScheduleSetsPowerOnAtOnTimeAndPowerOffAtOffTime() throws Exception {
        BridgeHarness page = page("Hisense");
        // The power-on time, 22:00, is later than the power-off time, 06:30, on weekdays 1 to 5.
        JSONObject reply = command(page, "APPLY_NATIVE_SCHEDULE", json("scheduleId", UUID.randomUUID().toString(), "enabled", true,
                "timezone", TimeZone.getDefault().getID(), "powerOnTime", "22:00", "powerOffTime", "06:30", "weekdays", new JSONArray("[1,2,3,4,5]")));
        assertEquals(reply.toString(), "SUCCEEDED", reply.getString("status"));
        assertEquals("[2,5]", reply.getJSONObject("result").getJSONArray("acknowledgedSlots").toString());
        Context context = page.activity;
        // On Monday to Friday at 22:00, off the next mornings, Tuesday to Saturday, at 06:30.
        assertEquals("1,12345,22:0", Settings.Global.getString(context.getContentResolver(), "serial_power_on_alarm_1"));
        assertEquals("1,23456,6:30", Settings.Global.getString(context.getContentResolver(), "serial_power_off_alarm_1"));
    }

    @Test
    public void anotherMakerIsUnsupportedAndABadPayloadIsInvalid() throws Exception {
        BridgeHarness page = page("robolectric");
        // On another maker, SET_VOLUME succeeds as a request but reports UNSUPPORTED with its own
        // error code. A value of 101 fails the request itself as INVALID_ARGUMENT, so the payload
        // is checked even where the maker is not supported.
        JSONObject reply = command(page, "SET_VOLUME", json("value", 10));
        assertEquals("UNSUPPORTED", reply.getString("status"));
        assertEquals("ANDROID_GENERIC_DISPLAY_CONTROL_UNSUPPORTED", reply.getString("errorCode"));
        assertEquals("INVALID_ARGUMENT", page.errorCode("executeDisplayDeviceCommand", json("type", "SET_VOLUME", "payload", json("value", 101))));
    }

    @Test
    public void warmUpReportsTheTvReady() throws Exception {
        page("Hisense");
        // Waits up to ten seconds for the warm-up thread, found by its name. It then expects a
        // readiness log under the connector tag and no entries under the warm-up tag.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("perfect-signage-hisense-warmup")) {
                thread.join(10_000);
            }
        }
        assertTrue(ShadowLog.getLogsForTag("SignageHisenseConnector").stream().anyMatch(log -> log.msg.startsWith("Hisense TV ready")));
        assertTrue(ShadowLog.getLogsForTag("SignageHisenseWarmup").isEmpty());
    }
}
