/*
 * Implements DeviceInfo by loading vendor manager classes through a system package's class loader
 * and calling their methods by name through ReflectiveProxy. The constructor gets a singleton
 * manager and initialises it, then creates three more managers with no-argument constructors.
 * After that, each getter and setter forwards to one of the four proxies with a fixed method name
 * and boxed arguments. Reflective failures are rethrown as they are, unchecked and unwrapped.
 * waitUntilReady polls isDeviceReady, and close calls a teardown method and swallows any failure.
 */
package unnamed;

import android.content.Context;

import java.util.Objects;
import java.util.TimeZone;

/**
 * An instance exists only if construction succeeds, and then all four proxies are non-null,
 * because each comes from a ReflectiveProxy constructor.
 */
public final class HisenseSystemBridge implements DeviceInfo {
    /**
     * The caller's own context. The singleton's init receives it, and setCurrentInputSource sends
     * its package name.
     */
    public final Context context;
    /**
     * The loader comes from the system package's context, not the caller's, so it can find classes
     * that exist only in that package. newManagerInstance reuses it.
     */
    public final ClassLoader classLoader;
    /**
     * Wraps the singleton from getInstance, and only after init(context) has run on it.
     */
    public final ReflectiveProxy systemManager;
    /**
     * This and the next two proxies each wrap a new instance. Every method below is routed to
     * whichever manager the target method lives on.
     */
    public final ReflectiveProxy hotelSystemManager;
    public final ReflectiveProxy hotelSourceManager;
    public final ReflectiveProxy hotelNetworkManager;

    public HisenseSystemBridge(Context context, SystemPackageKey systemPackageKey) {
        try {
            this.context = context;
            // Must be set before the newManagerInstance calls below, because that method reads
            // this field.
            this.classLoader = systemPackageKey.context.getClassLoader();
            Class<?> cls = this.classLoader.loadClass("com.zalmevik.hotel.HisenseManager");
            // getInstance is called as a static method, so invoke gets a null target and no
            // arguments.
            Object invoke = cls.getMethod("getInstance", new Class[0]).invoke(null, new Object[0]);
            // A missing singleton fails the check, and so construction.
            if (invoke == null) {
                BridgeLog.error("Required value was null.");
                throw null;
            }
            // init runs on the singleton before it is wrapped. If it throws, the constructor fails
            // with InvocationTargetException through rethrow.
            cls.getMethod("init", Context.class).invoke(invoke, context);
            this.systemManager = new ReflectiveProxy(invoke);
            // A missing class here throws ClassNotFoundException, and construction fails before
            // the later managers are created.
            this.hotelSystemManager = newManagerInstance("com.zalmevik.hotel.HotelSystemManager");
            this.hotelSourceManager = newManagerInstance("com.zalmevik.hotel.HotelSourceManager");
            this.hotelNetworkManager = newManagerInstance("com.zalmevik.hotel.HotelNetworkManager");
        } catch (Throwable th) {
            // Checked exceptions such as ClassNotFoundException, NoSuchMethodException or
            // InvocationTargetException leave undeclared and unwrapped.
            throw rethrow(th);
        }
    }

    /**
     * Needs a public no-argument constructor on className. A failure inside that constructor
     * arrives as InvocationTargetException, not as the constructor's own exception.
     */
    public final ReflectiveProxy newManagerInstance(String className) {
        try {
            Object newInstance = this.classLoader.loadClass(className).getConstructor(new Class[0]).newInstance(new Object[0]);
            return new ReflectiveProxy(Objects.requireNonNull(newInstance));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override // unnamed.DeviceInfo
    public final boolean getMuteFlag() {
        Object[] objArr = new Object[0];
        // The result is unboxed, so a null from callBoolean throws NullPointerException here.
        // Getters declared as Boolean or Integer return null instead.
        return this.hotelSystemManager.callBoolean("getMuteFlag", objArr).booleanValue();
    }

    @Override // unnamed.DeviceInfo
    public final int getMenuRotation() {
        Object[] objArr = new Object[0];
        return this.hotelSystemManager.callInt("getMenuRotation", objArr).intValue();
    }

    @Override // unnamed.DeviceInfo
    public final int getNetType() {
        Object[] objArr = new Object[0];
        return this.hotelNetworkManager.callInt("getNetType", objArr).intValue();
    }

    @Override // unnamed.DeviceInfo
    public final int getUsageTime() {
        Object[] objArr = new Object[0];
        // Read from the singleton manager, not from the three created managers.
        return this.systemManager.callInt("getUsageTime", objArr).intValue();
    }

    @Override // unnamed.DeviceInfo
    public final String getTimeZoneId() {
        // Comes from the JVM default time zone, not from any vendor manager, so it reflects this
        // process's default.
        String id = TimeZone.getDefault().getID();
        // Throws NullPointerException if the id were null, so a null is never returned.
        id.getClass();
        return id;
    }

    @Override // unnamed.DeviceInfo
    public final int getVolume() {
        Object[] objArr = new Object[0];
        return this.hotelSystemManager.callInt("getVolume", objArr).intValue();
    }

    @Override // unnamed.DeviceInfo
    public final Integer getBackLightValue() {
        Object[] objArr = new Object[0];
        // Returned boxed, so a null from the target reaches the caller as null.
        return this.hotelSourceManager.callInt("getBackLightValue", objArr);
    }

    @Override // unnamed.DeviceInfo
    public final String getSerialNumber() {
        Object[] objArr = new Object[0];
        return this.hotelSystemManager.callString("getSerialNumber", objArr);
    }

    @Override // unnamed.DeviceInfo
    public final long getCurrentTimeMillis() {
        // Uses the local system clock and makes no reflective call.
        return System.currentTimeMillis();
    }

    @Override // unnamed.DeviceInfo
    public final String getDefaultLauncher() {
        Object[] objArr = new Object[0];
        return this.systemManager.callString("getDefaultLauncher", objArr);
    }

    @Override // unnamed.DeviceInfo
    public final boolean setBackLightValue(int value) {
        Object[] objArr = {Integer.valueOf(value)};
        return this.hotelSourceManager.callBoolean("setBackLightValue", objArr).booleanValue();
    }

    @Override // unnamed.DeviceInfo
    public final int getCurrentInputSource() {
        Object[] objArr = new Object[0];
        return this.hotelSourceManager.callInt("getCurrentInputSource", objArr).intValue();
    }

    @Override // unnamed.DeviceInfo
    public final Integer getStartupInputSource() {
        Object[] objArr = new Object[0];
        return this.hotelSourceManager.callInt("getStartupInputSource", objArr);
    }

    @Override // unnamed.DeviceInfo
    public final Integer getContrast() {
        Object[] objArr = new Object[0];
        return this.hotelSourceManager.callInt("getContrast", objArr);
    }

    @Override // unnamed.DeviceInfo
    public final int getBrightness() {
        Object[] objArr = new Object[0];
        return this.hotelSourceManager.callInt("getBrightness", objArr).intValue();
    }

    @Override // unnamed.DeviceInfo
    public final int getScreenRotation() {
        Object[] objArr = new Object[0];
        return this.hotelSystemManager.callInt("getScreenRotation", objArr).intValue();
    }

    @Override // unnamed.DeviceInfo
    public final Boolean isWifiConnected() {
        Object[] objArr = new Object[0];
        // The reflective name must match the target method exactly, including case, so it is not
        // spelled like this method's name.
        return this.hotelNetworkManager.callBoolean("isWiFiConnected", objArr);
    }

    @Override // unnamed.DeviceInfo
    public final Integer getDefaultVolume() {
        Object[] objArr = new Object[0];
        return this.hotelSystemManager.callInt("getDefaultVolume", objArr);
    }

    @Override // unnamed.DeviceInfo
    public final Integer getBootModel() {
        Object[] objArr = new Object[0];
        return this.hotelSystemManager.callInt("getBootModel", objArr);
    }

    @Override // unnamed.DeviceInfo
    public final Integer getMaxVolume() {
        Object[] objArr = new Object[0];
        return this.hotelSystemManager.callInt("getMaxVolume", objArr);
    }

    @Override // unnamed.DeviceInfo
    public final Integer getUserColorTempMode() {
        Object[] objArr = new Object[0];
        return this.hotelSystemManager.callInt("getUserColorTempMode", objArr);
    }

    @Override // unnamed.DeviceInfo
    public final String getMacAddress() {
        Object[] objArr = new Object[0];
        return this.hotelNetworkManager.callString("getMacAddress", objArr);
    }

    @Override // unnamed.DeviceInfo
    public final String getMonitorId() {
        Object[] objArr = new Object[0];
        return this.systemManager.callString("getMonitorId", objArr);
    }

    @Override // unnamed.DeviceInfo
    public final Integer getSaturation() {
        Object[] objArr = new Object[0];
        return this.hotelSourceManager.callInt("getSaturation", objArr);
    }

    @Override // unnamed.DeviceInfo
    public final Integer getGammaMode() {
        Object[] objArr = new Object[0];
        return this.hotelSourceManager.callInt("getGammaMode", objArr);
    }

    @Override // unnamed.DeviceInfo
    public final Boolean getDynamicContrast() {
        Object[] objArr = new Object[0];
        return this.hotelSourceManager.callBoolean("getDynamicContrast", objArr);
    }

    @Override // unnamed.DeviceInfo
    public final Boolean isPowerOnDelayEnabled() {
        Object[] objArr = new Object[0];
        // Looked up under the target's own name, which differs from this method's name. A renamed
        // string would find no method.
        return this.systemManager.callBoolean("getPowerOnDelayEnable", objArr);
    }

    @Override // unnamed.DeviceInfo
    public final String getDeviceId() {
        Object[] objArr = new Object[0];
        return this.hotelSystemManager.callString("getDeviceID", objArr);
    }

    @Override // unnamed.DeviceInfo
    public final Integer getNoOperationStandbyTime() {
        Object[] objArr = new Object[0];
        // The string is matched exactly as written, so changing its spelling would look up a
        // different method.
        return this.systemManager.callInt("getNoOpreationStandbyTime", objArr);
    }

    @Override // unnamed.DeviceInfo
    public final int[] getWhiteBalanceGain() {
        Object[] objArr = new Object[0];
        // The array comes from the target unchanged. Its length is whatever the target returns.
        return this.hotelSystemManager.callIntArray("getWhiteBalanceGain", objArr);
    }

    @Override // unnamed.DeviceInfo
    public final Integer getPowerOnDelay() {
        Object[] objArr = new Object[0];
        return this.systemManager.callInt("getPowerOnDelay", objArr);
    }

    @Override // unnamed.DeviceInfo
    public final int[] getColorCorrection(int userColor) {
        Object[] objArr = {Integer.valueOf(userColor)};
        // userColor is boxed as the single argument, so the target method must accept one int.
        return this.hotelSourceManager.callIntArray("getColorCorrection", objArr);
    }

    @Override // unnamed.DeviceInfo
    public final Boolean getCecAutoPowerOffEnable() {
        Object[] objArr = new Object[0];
        return this.systemManager.callBoolean("getCecAutoPowerOffEnable", objArr);
    }

    @Override // unnamed.DeviceInfo
    public final Integer getNoSignalStandbyTime() {
        Object[] objArr = new Object[0];
        // The target method is named without the "Time" suffix that this method's name carries.
        return this.systemManager.callInt("getNoSignalStandby", objArr);
    }

    @Override // unnamed.DeviceInfo
    public final boolean setUserColorTempMode(int mode) {
        Object[] objArr = {Integer.valueOf(mode)};
        return this.hotelSystemManager.callBoolean("setUserColorTempMode", objArr).booleanValue();
    }

    @Override // unnamed.DeviceInfo
    public final boolean setSystemTimeHour(int hour, int minute, int second) {
        Object[] objArr = {Integer.valueOf(hour), Integer.valueOf(minute), Integer.valueOf(second)};
        // Sets only the time of day: the date goes through setSystemTimeYear. Arguments are passed
        // in hour, minute, second order.
        return this.hotelSystemManager.callBoolean("setSystemTime_Hour", objArr).booleanValue();
    }

    @Override // unnamed.DeviceInfo
    public final boolean setBootModel(int mode) {
        Object[] objArr = {Integer.valueOf(mode)};
        return this.hotelSystemManager.callBoolean("setBootModel", objArr).booleanValue();
    }

    @Override // unnamed.DeviceInfo
    public final boolean setBrightness(int value) {
        Object[] objArr = {Integer.valueOf(value)};
        return this.hotelSourceManager.callBoolean("setBrightness", objArr).booleanValue();
    }

    @Override // unnamed.DeviceInfo
    public final void waitUntilReady() {
        try {
            int attempt = 0;
            // Checks up to 20 times with a 250 ms sleep between checks and none after the last. A
            // device that never becomes ready therefore waits 19 × 250 = 4750 ms plus check time.
            while (attempt < 20) {
                if (isDeviceReady()) {
                    return;
                }
                // The counter is incremented before the test, so the sleep is skipped after the
                // twentieth failed check and the loop ends without a final wait.
                if (++attempt < 20) {
                    Thread.sleep(250L);
                }
            }
            // Not being ready fails the check: an IllegalStateException reaches the caller.
            BridgeLog.error("Hisense system-package SDK service is not ready.");
        } catch (Throwable th) {
            // An InterruptedException from the sleep leaves unchecked through rethrow, and the
            // interrupt ends the polling.
            throw rethrow(th);
        }
    }

    @Override // unnamed.DeviceInfo
    public final Boolean isEthernetNetworkConnected() {
        Object[] objArr = new Object[0];
        return this.hotelNetworkManager.callBoolean("isEthernetNetworkConnected", objArr);
    }

    @Override // unnamed.DeviceInfo
    public final Boolean getFakePowerOff() {
        Object[] objArr = new Object[0];
        return this.systemManager.callBoolean("getFakePowerOff", objArr);
    }

    @Override // unnamed.DeviceInfo
    public final void rebootDevice() {
        Object[] objArr = new Object[0];
        // The target's return value is ignored, and any reflective failure propagates.
        this.hotelSystemManager.callVoid("rebootDevice", objArr);
    }

    @Override // unnamed.DeviceInfo
    public final boolean setStartupInputSource(int source) {
        Object[] objArr = {Integer.valueOf(source)};
        return this.hotelSourceManager.callBoolean("setStartupInputSource", objArr).booleanValue();
    }

    @Override // unnamed.DeviceInfo
    public final boolean setCurrentInputSource(int source) {
        // Unlike the other setters, this one goes to the singleton and sends the caller's package
        // name as a second argument.
        Object[] objArr = {Integer.valueOf(source), this.context.getPackageName()};
        return this.systemManager.callBoolean("setCurrentInputSource", objArr).booleanValue();
    }

    @Override // unnamed.DeviceInfo
    public final int[] getWhiteBalanceOffset() {
        Object[] objArr = new Object[0];
        return this.hotelSystemManager.callIntArray("getWhiteBalanceOffset", objArr);
    }

    @Override // unnamed.DeviceInfo
    public final boolean installSilentApp(String packageName, String filePath) {
        Object[] objArr = {packageName, filePath};
        // Both strings go to the target unchanged, and its boolean answer is returned unboxed.
        return this.hotelSystemManager.callBoolean("installSilentApp", objArr).booleanValue();
    }

    @Override // unnamed.DeviceInfo
    public final void setScreenRotation(int degree) {
        Object[] objArr = {Integer.valueOf(degree)};
        this.hotelSystemManager.callVoid("setScreenRotation", objArr);
    }

    @Override // unnamed.DeviceInfo
    public final String getSoftwareVersion() {
        Object[] objArr = new Object[0];
        return this.hotelSystemManager.callString("getSoftwareVersion", objArr);
    }

    @Override // unnamed.DeviceInfo
    public final boolean setGammaMode(int mode) {
        Object[] objArr = {Integer.valueOf(mode)};
        return this.hotelSourceManager.callBoolean("setGammaMode", objArr).booleanValue();
    }

    @Override // unnamed.DeviceInfo
    public final boolean setDynamicContrast(boolean enable) {
        Object[] objArr = {Boolean.valueOf(enable)};
        return this.hotelSourceManager.callBoolean("setDynamicContrast", objArr).booleanValue();
    }

    @Override // unnamed.DeviceInfo
    public final boolean shutdownScreen(int switcher) {
        Object[] objArr = {Integer.valueOf(switcher)};
        return this.hotelSystemManager.callBoolean("shutdownScreen", objArr).booleanValue();
    }

    @Override // unnamed.DeviceInfo
    public final Boolean getCecEnable() {
        Object[] objArr = new Object[0];
        return this.systemManager.callBoolean("getCecEnable", objArr);
    }

    @Override // unnamed.DeviceInfo
    public final Boolean getCecAutoWakeUpEnable() {
        Object[] objArr = new Object[0];
        return this.systemManager.callBoolean("getCecAutoWakeUpEnable", objArr);
    }

    @Override // unnamed.DeviceInfo
    public final Boolean getNoSignalStandbyEnable() {
        Object[] objArr = new Object[0];
        return this.systemManager.callBoolean("getNoSignalStandbyEnable", objArr);
    }

    @Override // unnamed.DeviceInfo
    public final boolean setSystemTimeYear(int year, int month, int day) {
        Object[] objArr = {Integer.valueOf(year), Integer.valueOf(month), Integer.valueOf(day)};
        return this.hotelSystemManager.callBoolean("setSystemTime_Year", objArr).booleanValue();
    }

    @Override // unnamed.DeviceInfo
    public final boolean setTimerSwitchInfo(boolean isPowerOff, boolean enable, int index, int type, int hour, int minute, int[] weeks) {
        // Seven arguments in declared order. weeks is passed as one element of the argument array,
        // not spread out.
        Object[] objArr = {Boolean.valueOf(isPowerOff), Boolean.valueOf(enable), Integer.valueOf(index), Integer.valueOf(type), Integer.valueOf(hour), Integer.valueOf(minute), weeks};
        return this.hotelSystemManager.callBoolean("setTimerSwitchInfo", objArr).booleanValue();
    }

    @Override // unnamed.DeviceInfo
    public final boolean setContrast(int value) {
        Object[] objArr = {Integer.valueOf(value)};
        return this.hotelSourceManager.callBoolean("setContrast", objArr).booleanValue();
    }

    @Override // unnamed.DeviceInfo
    public final boolean setSaturation(int value) {
        Object[] objArr = {Integer.valueOf(value)};
        return this.hotelSourceManager.callBoolean("setSaturation", objArr).booleanValue();
    }

    @Override // unnamed.DeviceInfo
    public final void setMenuRotation(int degree) {
        Object[] objArr = {Integer.valueOf(degree)};
        this.hotelSystemManager.callVoid("setMenuRotation", objArr);
    }

    @Override
    public final void close() {
        try {
            Object[] objArr = new Object[0];
            // The target method name is used exactly as spelled. Any Throwable is caught and
            // dropped, so close never throws.
            this.hotelSystemManager.callVoid("onDestory", objArr);
        } catch (Throwable th) {
        }
    }

    // Ready once the basic system, source and network queries succeed and a software version is reported.
    @Override // unnamed.DeviceInfo
    public final boolean isDeviceReady() {
        try {
            // The version is kept for the blank check, while the three results below are
            // discarded. Those calls only need to complete without throwing.
            String version = this.hotelSystemManager.callString("getSoftwareVersion", new Object[0]);
            this.hotelSystemManager.callInt("getVolume", new Object[0]);
            this.hotelSourceManager.callInt("getCurrentInputSource", new Object[0]);
            this.hotelNetworkManager.callInt("getNetType", new Object[0]);
            // Readiness also needs a version string that is not blank.
            return !StringUtils.isBlank(version);
        } catch (Throwable th) {
            // Catches Throwable, so errors from any proxy count as not ready, and waitUntilReady
            // keeps polling instead of failing at once.
            return false;
        }
    }

    @Override // unnamed.DeviceInfo
    public final boolean setMuteFlag(boolean mute) {
        Object[] objArr = {Boolean.valueOf(mute)};
        // Returns the target's boolean unboxed, so a null answer throws NullPointerException.
        return this.hotelSystemManager.callBoolean("setMuteFlag", objArr).booleanValue();
    }

    @Override // unnamed.DeviceInfo
    public final boolean setDefaultVolume(int volume) {
        Object[] objArr = {Integer.valueOf(volume)};
        return this.hotelSystemManager.callBoolean("setDefaultVolume", objArr).booleanValue();
    }

    @Override // unnamed.DeviceInfo
    public final boolean setMaxVolume(int volume) {
        Object[] objArr = {Integer.valueOf(volume)};
        return this.hotelSystemManager.callBoolean("setMaxVolume", objArr).booleanValue();
    }

    @Override // unnamed.DeviceInfo
    public final boolean setVolume(int volume) {
        Object[] objArr = {Integer.valueOf(volume)};
        // Same routing as getVolume: both the setter and the getter go to hotelSystemManager.
        return this.hotelSystemManager.callBoolean("setVolume", objArr).booleanValue();
    }

    @Override // unnamed.DeviceInfo
    public final String getIpAddress() {
        Object[] objArr = new Object[0];
        // Comes from the network manager, the same one used by getNetType and isWifiConnected.
        return this.hotelNetworkManager.callString("getIpAddress", objArr);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked Throwable leave a method with no throws clause.
        // The RuntimeException return type only lets callers write throw rethrow(th).
        throw (T) thrown;
    }
}
