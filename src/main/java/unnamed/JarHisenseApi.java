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
    public final HotelSystemManager hotelSystemManager;
    public final HotelSourceManager hotelSourceManager;
    public final HotelNetworkManager hotelNetworkManager;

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
        return System.currentTimeMillis();
    }

    @Override
    public final String getDefaultLauncher() {
        return this.hotelSystemManager.getDefaultLauncher();
    }

    @Override
    public final boolean setBackLightValue(int i) {
        return this.hotelSourceManager.setBackLightValue(i);
    }

    @Override
    public final int getCurrentInputSource() {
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
    public final int[] getColorCorrection(int i) {
        return this.hotelSourceManager.getColorCorrection(i);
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
    public final boolean setUserColorTempMode(int i) {
        return this.hotelSystemManager.setUserColorTempMode(i);
    }

    @Override
    public final boolean setSystemTimeHour(int i, int i2, int i3) {
        return this.hotelSystemManager.setSystemTime_Hour(i, i2, i3);
    }

    @Override
    public final boolean setBootModel(int i) {
        return this.hotelSystemManager.setBootModel(i);
    }

    @Override
    public final boolean setBrightness(int i) {
        return this.hotelSourceManager.setBrightness(i);
    }

    // Up to 20 checks, 250 ms apart; a TV that never gets ready fails the check (BridgeLog.i throws).
    @Override
    public final void waitUntilReady() {
        try {
            for (int attempt = 1; !isDeviceReady(); attempt++) {
                if (attempt >= 20) {
                    BridgeLog.i("Hisense SDK service is not ready.");
                }
                Thread.sleep(250L);
            }
        } catch (InterruptedException e) {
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
        this.hotelSystemManager.rebootDevice();
    }

    @Override
    public final boolean setStartupInputSource(int i) {
        return this.hotelSourceManager.setStartupInputSource(i);
    }

    @Override
    public final boolean setCurrentInputSource(int i) {
        return this.hotelSourceManager.setCurrentInputSource(i);
    }

    @Override
    public final int[] getWhiteBalanceOffset() {
        return this.hotelSystemManager.getWhiteBalanceOffset();
    }

    @Override
    public final boolean installSilentApp(String str, String str2) {
        return this.hotelSystemManager.installSilentApp(str, str2);
    }

    @Override
    public final void setScreenRotation(int i) {
        this.hotelSystemManager.setScreenRotation(i);
    }

    @Override
    public final String getSoftwareVersion() {
        return this.hotelSystemManager.getSoftwareVersion();
    }

    @Override
    public final boolean setGammaMode(int i) {
        return this.hotelSourceManager.setGammaMode(i);
    }

    @Override
    public final boolean setDynamicContrast(boolean z) {
        return this.hotelSourceManager.setDynamicContrast(z);
    }

    @Override
    public final boolean shutdownScreen(int i) {
        return this.hotelSystemManager.shutdownScreen(i);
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
    public final boolean setSystemTimeYear(int i, int i2, int i3) {
        return this.hotelSystemManager.setSystemTime_Year(i, i2, i3);
    }

    @Override
    public final boolean setTimerSwitchInfo(boolean z, boolean z2, int i, int i2, int i3, int i4, int[] iArr) {
        return this.hotelSystemManager.setTimerSwitchInfo(z, z2, i, i2, i3, i4, iArr);
    }

    @Override
    public final boolean setContrast(int i) {
        return this.hotelSourceManager.setContrast(i);
    }

    @Override
    public final boolean setSaturation(int i) {
        return this.hotelSourceManager.setSaturation(i);
    }

    @Override
    public final void setMenuRotation(int i) {
        this.hotelSystemManager.setMenuRotation(i);
    }

    @Override
    public final void close() {
        this.hotelSystemManager.onDestory();
    }

    // Ready once the system, source and network managers answer and a software version is reported.
    @Override
    public final boolean isDeviceReady() {
        try {
            String version = this.hotelSystemManager.getSoftwareVersion();
            this.hotelSystemManager.getVolume();
            this.hotelSourceManager.getCurrentInputSource();
            this.hotelNetworkManager.getNetType();
            return !StringUtils.isBlank(version);
        } catch (RuntimeException e) {
            return false;
        }
    }

    @Override
    public final boolean setMuteFlag(boolean z) {
        return this.hotelSystemManager.setMuteFlag(z);
    }

    @Override
    public final boolean setDefaultVolume(int i) {
        return this.hotelSystemManager.setDefaultVolume(i);
    }

    @Override
    public final boolean setMaxVolume(int i) {
        return this.hotelSystemManager.setMaxVolume(i);
    }

    @Override
    public final boolean setVolume(int i) {
        return this.hotelSystemManager.setVolume(i);
    }

    @Override
    public final String getIpAddress() {
        return this.hotelNetworkManager.getIpAddress();
    }
}
