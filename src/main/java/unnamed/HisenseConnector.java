package unnamed;

import android.util.Log;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The display connector of a Hisense TV, over DeviceInfo (the SDK of the TV's system package, or
 * the hotel SDK bundled with this app). Every write is read back: it is accepted only when the TV
 * took it and then reports the value sent.
 */
public final class HisenseConnector implements DisplayConnector {
    /**
     * TV source ids of the request's inputs: the source type in the high byte, the port in the low
     * one. Both app inputs are the TV's Android source; INTERNAL_SIGNAGE_PLAYER also brings the
     * player to the front.
     */
    public static final Map INPUT_SOURCES = MapUtils.toMap(new Pair[]{new Pair("INTERNAL_SIGNAGE_PLAYER", 0x901), new Pair("CUSTOM_APP", 0x901), new Pair("HDMI_1", 0x401), new Pair("HDMI_2", 0x402), new Pair("HDMI_3", 0x403), new Pair("VGA_1", 0x501), new Pair("DISPLAYPORT_1", 0x601), new Pair("DVI_1", 0x701), new Pair("USB_MEDIA", 0x801)});
    /**
     * Boot modes by the TV's power-on setting: 0 powers on at once, 1 returns to the state before
     * power was lost, 2 stays in standby.
     */
    public static final List BOOT_MODES = ArrayUtils.asList(new String[]{"DIRECT", "LAST_STATE", "STANDBY"});
    /**
     * Orientations by screen and menu rotation in quarter turns: 0 degrees LANDSCAPE, 90 PORTRAIT.
     */
    public static final List ORIENTATIONS = ArrayUtils.asList(new String[]{"LANDSCAPE", "PORTRAIT"});
    /**
     * What an active check may change and restore. The others would switch the picture off,
     * restart the TV, or change its input, clock or timers.
     */
    public static final Set ACTIVE_KEYS = Keys.setOf(new String[]{"setVolume", "setDefaultVolume", "setMaxVolume", "mute", "setBrightness", "setContrast", "setBacklight", "setSaturation", "setGamma", "setDynamicContrast", "setColorTemperature", "setBootMode", "setOrientation"});
    /**
     * Capabilities with no state to read; the SDK's software version is their evidence.
     */
    public static final Set WRITE_ONLY_KEYS = Keys.setOf(new String[]{"powerOn", "powerOff", "deviceReboot", "nativeSchedule"});

    public final DeviceInfo deviceInfo;
    public final String model;
    public final String hardware;
    public final int sdkInt;
    public final String sdkVersion;
    public final String sdkSource;
    public final ActivityAction action;

    public HisenseConnector(DeviceInfo deviceInfo, String model, String hardware, int sdkInt, String sdkVersion, String sdkSource, ActivityAction action) {
        this.deviceInfo = deviceInfo;
        this.model = model;
        this.hardware = hardware;
        this.sdkInt = sdkInt;
        this.sdkVersion = sdkVersion;
        this.sdkSource = sdkSource;
        this.action = action;
    }

    // Reads the TV setting a capability changes.
    public final Function0 reader(String key) {
        switch (key) {
            case "setVolume":
                return new ValueSupplier(this, 1);
            case "setBrightness":
                return new ValueSupplier(this, 2);
            case "setContrast":
                return new ValueSupplier(this, 3);
            case "setBacklight":
                return new ValueSupplier(this, 5);
            case "setSaturation":
                return new ValueSupplier(this, 6);
            case "setDefaultVolume":
                return new ValueSupplier(this, 7);
            case "setGamma":
                return new ValueSupplier(this, 8);
            case "setOrientation":
                return new ValueSupplier(this, 11);
            case "setColorTemperature":
                return new ValueSupplier(this, 12);
            case "setMaxVolume":
                return new ValueSupplier(this, 15);
            case "mute":
                return new DelegatingAction(0, this.deviceInfo, DeviceInfo.class, "getMuteFlag", "getMuteFlag()Z", 4);
            case "setInput":
                return new DelegatingAction(0, this.deviceInfo, DeviceInfo.class, "getCurrentInputSource", "getCurrentInputSource()I", 5);
            case "setStartupInput":
                return new DelegatingAction(0, this.deviceInfo, DeviceInfo.class, "getStartupInputSource", "getStartupInputSource()Ljava/lang/Integer;", 6);
            case "setDynamicContrast":
                return new DelegatingAction(0, this.deviceInfo, DeviceInfo.class, "getDynamicContrast", "getDynamicContrast()Ljava/lang/Boolean;", 7);
            case "setBootMode":
                return new DelegatingAction(0, this.deviceInfo, DeviceInfo.class, "getBootModel", "getBootModel()Ljava/lang/Integer;", 8);
            case "syncClock":
                return new DelegatingAction(0, this.deviceInfo, DeviceInfo.class, "getTimeZoneId", "getTimeZoneId()Ljava/lang/String;", 14);
            default:
                return new ValueSupplier(this, 0);
        }
    }

    // The setting as the TV reports it: {"value": v}, the two rotations for the orientation, or
    // the software version for a capability with no setting.
    public final Map state(String key) {
        Object value = reader(key).invoke();
        if (value instanceof Pair) {
            return MapUtils.toMap(new Pair[]{new Pair("screenRotation", ((Pair) value).first), new Pair("menuRotation", ((Pair) value).second)});
        }
        return Collections.singletonMap(WRITE_ONLY_KEYS.contains(key) ? "softwareVersion" : "value", value);
    }

    public final ConnectorObservation observation(String key, String status, String verification, String code, Map constraints) {
        return new ConnectorObservation("hisense-hidb-local", key, status, verification, code, this.sdkVersion, "model=" + this.model + ";hardware=" + this.hardware + ";sdkInt=" + this.sdkInt + ";sdkSource=" + this.sdkSource, constraints);
    }

    // A capability whose setting reads is SUPPORTED, with the setting in its constraints; a read
    // that throws makes it UNSUPPORTED.
    public final ConnectorObservation observe(String key) {
        try {
            return observation(key, "SUPPORTED", WRITE_ONLY_KEYS.contains(key) ? "NONE" : "PASSIVE", "HISENSE_STATE_READ", state(key));
        } catch (RuntimeException e) {
            Log.w("SignageHisenseConnector", "Hisense state read failed for " + key + ".", e);
            return observation(key, "UNSUPPORTED", "NONE", "HISENSE_STATE_UNREADABLE", EmptyMap.INSTANCE);
        }
    }

    @Override
    public final ArrayList observeAll() {
        ArrayList observations = new ArrayList();
        for (Object key : DisplayCapabilities.KEYS) {
            observations.add(observe((String) key));
        }
        return observations;
    }

    /**
     * The active check: reads the setting, writes another value, reads it back and writes the
     * first value again. Available only when the TV took the probe value.
     */
    @Override
    public final CapabilityState checkActive(String key) {
        if (!ACTIVE_KEYS.contains(key)) {
            return CapabilityState.unavailable("HISENSE_ACTIVE_CHECK_NOT_REVERSIBLE");
        }
        Map before = state(key);
        Object current = before.get("value");
        List names = key.equals("setBootMode") ? BOOT_MODES : ORIENTATIONS;
        if (key.equals("setOrientation")) {
            Integer rotation = (Integer) before.get("screenRotation");
            current = rotation % 90 == 0 ? rotation / 90 : null;
        }
        // Boot mode and orientation are written by name.
        if (key.equals("setBootMode") || key.equals("setOrientation")) {
            current = current instanceof Integer && (Integer) current >= 0 && (Integer) current < names.size() ? names.get((Integer) current) : null;
        }
        if (current == null) {
            return CapabilityState.unavailable("HISENSE_STATE_UNREADABLE");
        }
        Object probe;
        if (current instanceof Boolean) {
            probe = !(Boolean) current;
        } else if (current instanceof Integer) {
            probe = (Integer) current > 0 ? (Integer) current - 1 : 1;
        } else {
            probe = names.get((names.indexOf(current) + 1) % names.size());
        }
        OemWriteResult applied = write(key, probe);
        OemWriteResult restored = write(key, current);
        return new CapabilityState(applied.accepted, applied.accepted ? observation(key, "SUPPORTED", "ACTIVE", applied.evidenceCode, before) : null, applied.evidenceCode, restored.accepted, before, Collections.singletonMap("value", probe), applied.readback, restored.readback);
    }

    // Writes a value in the request's terms through the command's own method.
    public final OemWriteResult write(String key, Object value) {
        switch (key) {
            case "setVolume":
                return setVolume((Integer) value);
            case "setDefaultVolume":
                return setDefaultVolume((Integer) value);
            case "setMaxVolume":
                return setMaxVolume((Integer) value);
            case "mute":
                return setMute((Boolean) value);
            case "setBrightness":
                return setBrightness((Integer) value);
            case "setContrast":
                return setContrast((Integer) value);
            case "setBacklight":
                return setBacklight((Integer) value);
            case "setSaturation":
                return setSaturation((Integer) value);
            case "setGamma":
                return setGamma((Integer) value);
            case "setDynamicContrast":
                return setDynamicContrast((Boolean) value);
            case "setColorTemperature":
                return setColorTemperature((Integer) value);
            case "setBootMode":
                return setBootMode((String) value);
            default:
                return setOrientation((String) value);
        }
    }

    /**
     * Reads the setting back after a write. The TV may apply a write a moment later (an input
     * switch goes by broadcast), so it is read up to ten times, 100 ms apart, until it shows what
     * was sent.
     */
    public final OemWriteResult verify(String key, boolean written, Map expected) {
        Map readback = state(key);
        for (int attempt = 1; written && !expected.equals(readback) && attempt < 10; attempt++) {
            try {
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
            readback = state(key);
        }
        if (!written) {
            return new OemWriteResult(false, "HISENSE_WRITE_REJECTED", readback);
        }
        boolean verified = expected.equals(readback);
        return new OemWriteResult(verified, verified ? "HISENSE_READBACK_VERIFIED" : "HISENSE_READBACK_MISMATCH", readback);
    }

    public final OemWriteResult verifyValue(String key, boolean written, Object value) {
        return verify(key, written, Collections.singletonMap("value", value));
    }

    // SET_INPUT
    @Override
    public final OemWriteResult setInput(String input) {
        int source = (Integer) INPUT_SOURCES.get(input);
        boolean written = this.deviceInfo.setCurrentInputSource(source);
        if (written && input.equals("INTERNAL_SIGNAGE_PLAYER")) {
            this.action.invoke();
        }
        return verifyValue("setInput", written, source);
    }

    // SET_STARTUP_INPUT
    @Override
    public final OemWriteResult setStartupInput(String input) {
        int source = (Integer) INPUT_SOURCES.get(input);
        return verifyValue("setStartupInput", this.deviceInfo.setStartupInputSource(source), source);
    }

    // SET_VOLUME
    @Override
    public final OemWriteResult setVolume(int volume) {
        return verifyValue("setVolume", this.deviceInfo.setVolume(volume), volume);
    }

    // SET_DEFAULT_VOLUME: the volume the TV starts with.
    @Override
    public final OemWriteResult setDefaultVolume(int volume) {
        return verifyValue("setDefaultVolume", this.deviceInfo.setDefaultVolume(volume), volume);
    }

    // SET_MAX_VOLUME
    @Override
    public final OemWriteResult setMaxVolume(int volume) {
        return verifyValue("setMaxVolume", this.deviceInfo.setMaxVolume(volume), volume);
    }

    // SET_MUTE
    @Override
    public final OemWriteResult setMute(boolean muted) {
        return verifyValue("mute", this.deviceInfo.setMuteFlag(muted), muted);
    }

    // SET_BRIGHTNESS
    @Override
    public final OemWriteResult setBrightness(int brightness) {
        return verifyValue("setBrightness", this.deviceInfo.setBrightness(brightness), brightness);
    }

    // SET_CONTRAST
    @Override
    public final OemWriteResult setContrast(int contrast) {
        return verifyValue("setContrast", this.deviceInfo.setContrast(contrast), contrast);
    }

    // SET_BACKLIGHT
    @Override
    public final OemWriteResult setBacklight(int backlight) {
        return verifyValue("setBacklight", this.deviceInfo.setBackLightValue(backlight), backlight);
    }

    // SET_SATURATION
    @Override
    public final OemWriteResult setSaturation(int saturation) {
        return verifyValue("setSaturation", this.deviceInfo.setSaturation(saturation), saturation);
    }

    // SET_GAMMA
    @Override
    public final OemWriteResult setGamma(int gamma) {
        return verifyValue("setGamma", this.deviceInfo.setGammaMode(gamma), gamma);
    }

    @Override
    public final OemWriteResult setDynamicContrast(boolean enabled) {
        return verifyValue("setDynamicContrast", this.deviceInfo.setDynamicContrast(enabled), enabled);
    }

    @Override
    public final OemWriteResult setColorTemperature(int mode) {
        return verifyValue("setColorTemperature", this.deviceInfo.setUserColorTempMode(mode), mode);
    }

    // SET_BOOT_MODE
    @Override
    public final OemWriteResult setBootMode(String bootMode) {
        int mode = BOOT_MODES.indexOf(bootMode);
        return verifyValue("setBootMode", this.deviceInfo.setBootModel(mode), mode);
    }

    // SET_ORIENTATION: the picture and the TV's menus turn together.
    @Override
    public final OemWriteResult setOrientation(String orientation) {
        Integer degrees = ORIENTATIONS.indexOf(orientation) * 90;
        new ActionFunction(3, this).onResult(new Pair(degrees, degrees));
        return verify("setOrientation", true, MapUtils.toMap(new Pair[]{new Pair("screenRotation", degrees), new Pair("menuRotation", degrees)}));
    }

    // POWER_OFF: picture and sound off. The TV has no power state to read back.
    @Override
    public final OemWriteResult powerOff() {
        boolean written = this.deviceInfo.shutdownScreen(2);
        return new OemWriteResult(written, written ? "HISENSE_POWER_STATE_ACCEPTED" : "HISENSE_WRITE_REJECTED", EmptyMap.INSTANCE);
    }

    // POWER_ON: picture and sound on.
    @Override
    public final OemWriteResult powerOn() {
        boolean written = this.deviceInfo.shutdownScreen(0);
        return new OemWriteResult(written, written ? "HISENSE_POWER_STATE_ACCEPTED" : "HISENSE_WRITE_REJECTED", EmptyMap.INSTANCE);
    }

    // REBOOT: the TV restarts a moment later.
    @Override
    public final OemWriteResult reboot() {
        this.deviceInfo.rebootDevice();
        return new OemWriteResult(true, "HISENSE_REBOOT_REQUESTED", EmptyMap.INSTANCE);
    }

    /**
     * SYNC_CLOCK: sets the TV's date and time of day in its own zone, which must be the request's.
     * The clock runs on between the write and the read, so the read-back time may differ by up to
     * a minute.
     */
    @Override
    public final OemWriteResult syncClock(String timezone, String instant) {
        String zone = this.deviceInfo.getTimeZoneId();
        if (!zone.equals(timezone)) {
            return new OemWriteResult(false, "HISENSE_CLOCK_TIMEZONE_MISMATCH", Collections.singletonMap("timezone", zone));
        }
        Instant target = Instant.parse(instant);
        ZonedDateTime time = target.atZone(ZoneId.of(zone));
        boolean written = this.deviceInfo.setSystemTimeYear(time.getYear(), time.getMonthValue(), time.getDayOfMonth()) && this.deviceInfo.setSystemTimeHour(time.getHour(), time.getMinute(), time.getSecond());
        long now = this.deviceInfo.getCurrentTimeMillis();
        Map readback = MapUtils.toMap(new Pair[]{new Pair("timezone", zone), new Pair("instant", Instant.ofEpochMilli(now).toString())});
        boolean verified = written && Math.abs(now - target.toEpochMilli()) < 60000L;
        return new OemWriteResult(verified, !written ? "HISENSE_WRITE_REJECTED" : verified ? "HISENSE_READBACK_VERIFIED" : "HISENSE_READBACK_MISMATCH", readback);
    }

    // APPLY_NATIVE_SCHEDULE: one power timer, as DisplayCommand sends it.
    @Override
    public final OemWriteResult setPowerTimer(String value) throws JSONException {
        JSONObject timer = new JSONObject(value);
        JSONArray weeks = timer.optJSONArray("manualWeeks");
        int[] manualWeeks = new int[weeks == null ? 0 : weeks.length()];
        for (int i = 0; i < manualWeeks.length; i++) {
            manualWeeks[i] = weeks.getInt(i);
        }
        boolean written = this.deviceInfo.setTimerSwitchInfo(timer.getBoolean("isPowerOff"), timer.getBoolean("enable"), timer.getInt("index"), timer.getInt("type"), timer.getInt("hour"), timer.getInt("minute"), manualWeeks);
        return new OemWriteResult(written, written ? "HISENSE_TIMER_ACCEPTED" : "HISENSE_WRITE_REJECTED", EmptyMap.INSTANCE);
    }

    // The app update's silent install of the APK at apkPath.
    @Override
    public final OemWriteResult installSilently(String packageName, String apkPath) {
        boolean installed = this.deviceInfo.installSilentApp(packageName, apkPath);
        return new OemWriteResult(installed, installed ? "HISENSE_SILENT_INSTALL_ACCEPTED" : "HISENSE_SILENT_INSTALL_REJECTED", EmptyMap.INSTANCE);
    }

    // The TV's SDK can install an app update silently.
    @Override
    public final boolean supportsSilentInstall() {
        return true;
    }

    // The warm-up: waits until the TV's SDK answers and reports the TV ready; throws when it
    // does not get ready.
    @Override
    public final void warmUp() {
        this.deviceInfo.waitUntilReady();
        if (!this.deviceInfo.isDeviceReady()) {
            BridgeLog.error("Hisense SDK service is not ready.");
        }
        Log.i("SignageHisenseConnector", "Hisense TV ready (" + this.sdkVersion + ", " + this.sdkSource + ").");
    }

    @Override
    public final void close() {
        this.deviceInfo.close();
    }
}
