/*
 * Implements DisplayConnector without driving any hardware. It keeps no state beyond the two
 * strings given at construction, so its methods need no call order, and warmUp and close do
 * nothing. Every write method returns refuse(). Changing the failure shape in refuse therefore
 * changes every setter, power call, reboot, clock sync and install at once. observeAll and
 * checkActive are built from the same evidenceCode, so a caller sees one consistent reason across
 * writes, observations and capability checks.
 */
package unnamed;

import java.util.ArrayList;

/**
 * The connector when the TV cannot be driven: another manufacturer, or the Hisense SDK failed to
 * start. Nothing is written; every write reports the evidence code, and each capability is
 * observed with the status given.
 */
public final class UnavailableConnector implements DisplayConnector {
    /**
     * Copied into the status of each observation by observeAll. checkActive and the write methods
     * do not use it.
     */
    public final String status;
    /**
     * Goes into every refused write, every observation and checkActive's answer alike.
     */
    public final String evidenceCode;

    public UnavailableConnector(String status, String evidenceCode) {
        this.status = status;
        this.evidenceCode = evidenceCode;
    }

    /**
     * Builds a new result on each call, with success false, the evidence code and the shared
     * EmptyMap.INSTANCE as its map.
     */
    private OemWriteResult refuse() {
        return new OemWriteResult(false, this.evidenceCode, EmptyMap.INSTANCE);
    }

    @Override
    public final ArrayList observeAll() {
        // Holds one observation per entry of DisplayCapabilities.KEYS, in that order. An empty
        // KEYS gives an empty list.
        ArrayList observations = new ArrayList();
        // Each key is cast to String, so a non-String entry in KEYS would throw ClassCastException
        // here.
        for (Object key : DisplayCapabilities.KEYS) {
            // Only status and evidenceCode vary with this instance. The connector id, "NONE",
            // "unavailable", "privileged=false" and the empty map are fixed literals.
            observations.add(new ConnectorObservation("hisense-hidb-local", (String) key, this.status, "NONE", this.evidenceCode, "unavailable", "privileged=false", EmptyMap.INSTANCE));
        }
        return observations;
    }

    @Override
    public final CapabilityState checkActive(String key) {
        // The key is ignored, so an unknown key gets the same unavailable answer as a known one.
        return CapabilityState.unavailable(this.evidenceCode);
    }

    // Nothing to warm up.
    @Override
    public final void warmUp() {
    }

    @Override
    public final void close() {
    }

    // No silent install without the TV's SDK.
    @Override
    public final boolean supportsSilentInstall() {
        return false;
    }

    @Override
    public final OemWriteResult setInput(String input) {
        return refuse();
    }

    @Override
    public final OemWriteResult setPowerTimer(String timerJson) {
        return refuse();
    }

    @Override
    public final OemWriteResult installSilently(String packageName, String apkPath) {
        // Refused even though supportsSilentInstall already answers false. A caller that skips
        // that check still gets a failure result, not an exception.
        return refuse();
    }

    @Override
    public final OemWriteResult setDynamicContrast(boolean enabled) {
        return refuse();
    }

    @Override
    public final OemWriteResult setBrightness(int brightness) {
        return refuse();
    }

    @Override
    public final OemWriteResult setOrientation(String orientation) {
        return refuse();
    }

    @Override
    public final OemWriteResult powerOff() {
        return refuse();
    }

    @Override
    public final OemWriteResult setColorTemperature(int mode) {
        return refuse();
    }

    @Override
    public final OemWriteResult setMaxVolume(int volume) {
        return refuse();
    }

    @Override
    public final OemWriteResult setGamma(int gamma) {
        return refuse();
    }

    @Override
    public final OemWriteResult reboot() {
        return refuse();
    }

    @Override
    public final OemWriteResult setMute(boolean muted) {
        return refuse();
    }

    @Override
    public final OemWriteResult setStartupInput(String input) {
        return refuse();
    }

    @Override
    public final OemWriteResult syncClock(String timezone, String instant) {
        return refuse();
    }

    @Override
    public final OemWriteResult setBootMode(String bootMode) {
        return refuse();
    }

    @Override
    public final OemWriteResult setBacklight(int backlight) {
        return refuse();
    }

    @Override
    public final OemWriteResult setSaturation(int saturation) {
        return refuse();
    }

    @Override
    public final OemWriteResult powerOn() {
        return refuse();
    }

    @Override
    public final OemWriteResult setDefaultVolume(int volume) {
        return refuse();
    }

    @Override
    public final OemWriteResult setVolume(int volume) {
        return refuse();
    }

    @Override
    public final OemWriteResult setContrast(int contrast) {
        return refuse();
    }
}
