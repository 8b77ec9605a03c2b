/*
 * Adapts three bundled hotel managers to DeviceInfo, splitting calls by concern: system settings,
 * input and picture settings, and network state each go to their own manager. Most methods are
 * one-line pass-throughs whose result goes back unchanged. The time zone and the current time come
 * from the app's own runtime instead. Readiness is polled through isDeviceReady, which
 * waitUntilReady repeats and HisenseConnector.warmUp calls first. close releases the system
 * manager alone.
 */
package unnamed;

import android.content.Context;

import com.zalmevik.hotel.HotelNetworkManager;
import com.zalmevik.hotel.HotelSourceManager;
import com.zalmevik.hotel.HotelSystemManager;

import java.util.TimeZone;

/**
 * DeviceInfo over the hotel SDK bundled with this app, for TVs without the SDK in a system
 * package. Each method calls the bundled manager method of the same name that HisenseSystemBridge
 * reaches by reflection.
 */
public final class JarHisenseApi implements DeviceInfo {
    /**
     * Receives volume, mute, rotation, boot mode, colour temperature, clock, timer, install,
     * reboot and screen-off calls.
     */
    public final HotelSystemManager hotelSystemManager;
    /**
     * Receives input source and picture calls: backlight, brightness, contrast, saturation, gamma,
     * dynamic contrast and no-signal standby.
     */
    public final HotelSourceManager hotelSourceManager;
    /**
     * Receives network type, connection and address queries.
     */
    public final HotelNetworkManager hotelNetworkManager;

    /**
     * Fetches all three managers eagerly; nothing here checks that they answer, which is left to
     * waitUntilReady and isDeviceReady.
     */
    public JarHisenseApi(Context context) {
        this.hotelSystemManager = HotelSystemManager.getInstance(context);
        this.hotelSourceManager = HotelSourceManager.getInstance(context);
        this.hotelNetworkManager = HotelNetworkManager.getInstance(context);
    }

    @Override
    public final boolean getMuteFlag() {
        return this.hotelSystemManager.getMuteFlag();
    }

    @Override
    public final int getMenuRotation() {
        return this.hotelSystemManager.getMenuRotation();
    }

    @Override
    public final int getNetType() {
        return this.hotelNetworkManager.getNetType();
    }

    @Override
    public final int getUsageTime() {
        return this.hotelSystemManager.getUsageTime();
    }

    @Override
    public final String getTimeZoneId() {
        // Taken from the app's default JVM zone, not from a manager; HisenseConnector.syncClock
        // compares it with the request's zone before writing, so any other zone makes the sync
        // fail with HISENSE_CLOCK_TIMEZONE_MISMATCH.
        return TimeZone.getDefault().getID();
    }

    @Override
    public final int getVolume() {
        return this.hotelSystemManager.getVolume();
    }

    @Override
    public final Integer getBackLightValue() {
        return this.hotelSourceManager.getBackLightValue();
    }

    @Override
    public final String getSerialNumber() {
        return this.hotelSystemManager.getSerialNumber();
    }

    @Override
    public final long getCurrentTimeMillis() {
        // syncClock uses this as its read-back and accepts the write when it lies within 60000 ms
        // of the target instant.
        return System.currentTimeMillis();
    }

    @Override
    public final String getDefaultLauncher() {
        return this.hotelSystemManager.getDefaultLauncher();
    }

    @Override
    public final boolean setBackLightValue(int value) {
        return this.hotelSourceManager.setBackLightValue(value);
    }

    @Override
    public final int getCurrentInputSource() {
        // setInput's read-back compares this with the id from HisenseConnector.INPUT_SOURCES, for
        // example 0x402 for HDMI_2.
        return this.hotelSourceManager.getCurrentInputSource();
    }

    @Override
    public final Integer getStartupInputSource() {
        return this.hotelSourceManager.getStartupInputSource();
    }

    @Override
    public final Integer getContrast() {
        return this.hotelSourceManager.getContrast();
    }

    @Override
    public final int getBrightness() {
        return this.hotelSourceManager.getBrightness();
    }

    @Override
    public final int getScreenRotation() {
        return this.hotelSystemManager.getScreenRotation();
    }

    @Override
    public final Boolean isWifiConnected() {
        return this.hotelNetworkManager.isWiFiConnected();
    }

    @Override
    public final Integer getDefaultVolume() {
        return this.hotelSystemManager.getDefaultVolume();
    }

    @Override
    public final Integer getBootModel() {
        return this.hotelSystemManager.getBootModel();
    }

    @Override
    public final Integer getMaxVolume() {
        return this.hotelSystemManager.getMaxVolume();
    }

    @Override
    public final Integer getUserColorTempMode() {
        return this.hotelSystemManager.getUserColorTempMode();
    }

    @Override
    public final String getMacAddress() {
        return this.hotelNetworkManager.getMacAddress();
    }

    @Override
    public final String getMonitorId() {
        return this.hotelSystemManager.getMonitorId();
    }

    @Override
    public final Integer getSaturation() {
        return this.hotelSourceManager.getSaturation();
    }

    @Override
    public final Integer getGammaMode() {
        return this.hotelSourceManager.getGammaMode();
    }

    @Override
    public final Boolean getDynamicContrast() {
        return this.hotelSourceManager.getDynamicContrast();
    }

    @Override
    public final Boolean isPowerOnDelayEnabled() {
        return this.hotelSystemManager.getPowerOnDelayEnable();
    }

    @Override
    public final String getDeviceId() {
        return this.hotelSystemManager.getDeviceID();
    }

    @Override
    public final Integer getNoOperationStandbyTime() {
        return this.hotelSystemManager.getNoOpreationStandbyTime();
    }

    @Override
    public final int[] getWhiteBalanceGain() {
        return this.hotelSystemManager.getWhiteBalanceGain();
    }

    @Override
    public final Integer getPowerOnDelay() {
        return this.hotelSystemManager.getPowerOnDelay();
    }

    @Override
    public final int[] getColorCorrection(int userColor) {
        return this.hotelSourceManager.getColorCorrection(userColor);
    }

    @Override
    public final Boolean getCecAutoPowerOffEnable() {
        return this.hotelSystemManager.getCecAutoPowerOffEnable();
    }

    @Override
    public final Integer getNoSignalStandbyTime() {
        return this.hotelSourceManager.getNoSignalStandby();
    }

    @Override
    public final boolean setUserColorTempMode(int mode) {
        return this.hotelSystemManager.setUserColorTempMode(mode);
    }

    @Override
    public final boolean setSystemTimeHour(int hour, int minute, int second) {
        // Sets the time of day only; syncClock calls it after setSystemTimeYear and, through its
        // short-circuiting and, only when that call succeeded.
        return this.hotelSystemManager.setSystemTime_Hour(hour, minute, second);
    }

    @Override
    public final boolean setBootModel(int mode) {
        // mode is an index into HisenseConnector.BOOT_MODES: 0 DIRECT, 1 LAST_STATE, 2 STANDBY.
        return this.hotelSystemManager.setBootModel(mode);
    }

    @Override
    public final boolean setBrightness(int value) {
        return this.hotelSourceManager.setBrightness(value);
    }

    // Up to 20 checks, 250 ms apart; a TV that never gets ready fails the check (BridgeLog.error throws).
    @Override
    public final void waitUntilReady() {
        try {
            for (int attempt = 1; !isDeviceReady(); attempt++) {
                // attempt counts failed checks, so the error comes at the 20th failure after 19
                // sleeps of 250 ms, about 4.75 s.
                if (attempt >= 20) {
                    BridgeLog.error("Hisense SDK service is not ready.");
                }
                Thread.sleep(250L);
            }
        } catch (InterruptedException e) {
            // The interrupt flag is set again before the checked InterruptedException becomes an
            // IllegalStateException, so code further up can still see the interrupt.
            Thread.currentThread().interrupt();
            throw new IllegalStateException("Interrupted while waiting for the Hisense SDK.", e);
        }
    }

    @Override
    public final Boolean isEthernetNetworkConnected() {
        return this.hotelNetworkManager.isEthernetNetworkConnected();
    }

    @Override
    public final Boolean getFakePowerOff() {
        return this.hotelSystemManager.getFakePowerOff();
    }

    @Override
    public final void rebootDevice() {
        // Returns nothing; HisenseConnector.reboot reports HISENSE_REBOOT_REQUESTED whatever
        // happens here.
        this.hotelSystemManager.rebootDevice();
    }

    @Override
    public final boolean setStartupInputSource(int source) {
        return this.hotelSourceManager.setStartupInputSource(source);
    }

    @Override
    public final boolean setCurrentInputSource(int source) {
        return this.hotelSourceManager.setCurrentInputSource(source);
    }

    @Override
    public final int[] getWhiteBalanceOffset() {
        return this.hotelSystemManager.getWhiteBalanceOffset();
    }

    @Override
    public final boolean installSilentApp(String packageName, String filePath) {
        return this.hotelSystemManager.installSilentApp(packageName, filePath);
    }

    @Override
    public final void setScreenRotation(int degree) {
        // Returns nothing, so a rotation can only be confirmed by reading the rotation back.
        this.hotelSystemManager.setScreenRotation(degree);
    }

    @Override
    public final String getSoftwareVersion() {
        return this.hotelSystemManager.getSoftwareVersion();
    }

    @Override
    public final boolean setGammaMode(int mode) {
        return this.hotelSourceManager.setGammaMode(mode);
    }

    @Override
    public final boolean setDynamicContrast(boolean enable) {
        return this.hotelSourceManager.setDynamicContrast(enable);
    }

    @Override
    public final boolean shutdownScreen(int switcher) {
        // HisenseConnector passes 2 for powerOff and 0 for powerOn.
        return this.hotelSystemManager.shutdownScreen(switcher);
    }

    @Override
    public final Boolean getCecEnable() {
        return this.hotelSystemManager.getCecEnable();
    }

    @Override
    public final Boolean getCecAutoWakeUpEnable() {
        return this.hotelSystemManager.getCecAutoWakeUpEnable();
    }

    @Override
    public final Boolean getNoSignalStandbyEnable() {
        return this.hotelSourceManager.getNoSignalStandbyEnable();
    }

    @Override
    public final boolean setSystemTimeYear(int year, int month, int day) {
        // month is 1-based, as syncClock passes ZonedDateTime.getMonthValue, for example 3 for
        // March.
        return this.hotelSystemManager.setSystemTime_Year(year, month, day);
    }

    @Override
    public final boolean setTimerSwitchInfo(boolean isPowerOff, boolean enable, int index, int type, int hour, int minute, int[] weeks) {
        // weeks holds the manual weekdays from HisenseConnector.setPowerTimer, an empty array when
        // the timer JSON has no manualWeeks.
        return this.hotelSystemManager.setTimerSwitchInfo(isPowerOff, enable, index, type, hour, minute, weeks);
    }

    @Override
    public final boolean setContrast(int value) {
        return this.hotelSourceManager.setContrast(value);
    }

    @Override
    public final boolean setSaturation(int value) {
        return this.hotelSourceManager.setSaturation(value);
    }

    @Override
    public final void setMenuRotation(int degree) {
        this.hotelSystemManager.setMenuRotation(degree);
    }

    @Override
    public final void close() {
        // Only the system manager gets onDestory; nothing is called on the source or network
        // manager.
        this.hotelSystemManager.onDestory();
    }

    // Ready once the system, source and network managers answer and a software version is reported.
    @Override
    public final boolean isDeviceReady() {
        try {
            String version = this.hotelSystemManager.getSoftwareVersion();
            // The results of these three calls are discarded; only whether they return without a
            // RuntimeException counts.
            this.hotelSystemManager.getVolume();
            this.hotelSourceManager.getCurrentInputSource();
            this.hotelNetworkManager.getNetType();
            // A blank version means not ready even when every manager answered.
            return !StringUtils.isBlank(version);
        } catch (RuntimeException e) {
            // A failing manager means not ready rather than an error, so waitUntilReady keeps
            // polling instead of stopping at the first exception.
            return false;
        }
    }

    @Override
    public final boolean setMuteFlag(boolean mute) {
        return this.hotelSystemManager.setMuteFlag(mute);
    }

    @Override
    public final boolean setDefaultVolume(int volume) {
        return this.hotelSystemManager.setDefaultVolume(volume);
    }

    @Override
    public final boolean setMaxVolume(int volume) {
        return this.hotelSystemManager.setMaxVolume(volume);
    }

    @Override
    public final boolean setVolume(int volume) {
        return this.hotelSystemManager.setVolume(volume);
    }

    @Override
    public final String getIpAddress() {
        return this.hotelNetworkManager.getIpAddress();
    }
}
