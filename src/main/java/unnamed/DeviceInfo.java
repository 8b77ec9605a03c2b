package unnamed;

/**
 * The Hisense TV as the display connector drives it, over the TV's system package
 * (HisenseSystemBridge) or the bundled hotel SDK. Boxed returns are null when the TV lacks the
 * capability; setters return whether the TV accepted the value.
 */
public interface DeviceInfo {
    // Readiness and lifecycle
    void waitUntilReady();

    boolean isDeviceReady();

    void close();

    // Sound
    int getVolume();

    boolean setVolume(int volume);

    Integer getDefaultVolume();

    boolean setDefaultVolume(int volume);

    Integer getMaxVolume();

    boolean setMaxVolume(int volume);

    boolean getMuteFlag();

    boolean setMuteFlag(boolean mute);

    // Picture
    Integer getBackLightValue();

    boolean setBackLightValue(int value);

    int getBrightness();

    boolean setBrightness(int value);

    Integer getContrast();

    boolean setContrast(int value);

    Integer getSaturation();

    boolean setSaturation(int value);

    Integer getGammaMode();

    boolean setGammaMode(int mode);

    Boolean getDynamicContrast();

    boolean setDynamicContrast(boolean enable);

    Integer getUserColorTempMode();

    boolean setUserColorTempMode(int mode);

    int[] getWhiteBalanceGain();

    int[] getWhiteBalanceOffset();

    int[] getColorCorrection(int userColor);

    // Input source
    int getCurrentInputSource();

    boolean setCurrentInputSource(int source);

    Integer getStartupInputSource();

    boolean setStartupInputSource(int source);

    // Power, rotation and clock
    Integer getBootModel();

    boolean setBootModel(int mode);

    boolean shutdownScreen(int switcher);

    void rebootDevice();

    int getMenuRotation();

    void setMenuRotation(int degree);

    int getScreenRotation();

    void setScreenRotation(int degree);

    boolean setTimerSwitchInfo(boolean isPowerOff, boolean enable, int index, int type, int hour,
                               int minute, int[] weeks);

    boolean setSystemTimeYear(int year, int month, int day);

    boolean setSystemTimeHour(int hour, int minute, int second);

    String getTimeZoneId();

    long getCurrentTimeMillis();

    boolean installSilentApp(String packageName, String filePath);

    // Standby and CEC
    Integer getNoOperationStandbyTime();

    Integer getNoSignalStandbyTime();

    Boolean getNoSignalStandbyEnable();

    Integer getPowerOnDelay();

    Boolean isPowerOnDelayEnabled();

    Boolean getFakePowerOff();

    Boolean getCecEnable();

    Boolean getCecAutoWakeUpEnable();

    Boolean getCecAutoPowerOffEnable();

    // Identity and network
    String getSerialNumber();

    String getDeviceId();

    String getMonitorId();

    String getSoftwareVersion();

    int getUsageTime();

    String getDefaultLauncher();

    int getNetType();

    Boolean isWifiConnected();

    Boolean isEthernetNetworkConnected();

    String getMacAddress();

    String getIpAddress();
}
