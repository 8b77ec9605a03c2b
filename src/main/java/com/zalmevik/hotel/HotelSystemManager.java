/*
 * Wraps the TV platform's system, factory, audio, source, picture, DTV and ATV managers behind one
 * process-wide object that callers use for power, CEC, volume, picture, rotation, timers and
 * device settings. getInstance builds the singleton, which fetches all seven managers, loads the
 * shared ServiceRegistry and attaches a state listener to each manager. Seven availability flags
 * are written through the static setters, and checkServicesReady notifies registered
 * IServicesReadyListeners only when all seven are true. Many calls send a JSON string to
 * SystemManager.invokeTvMethod and read back a JSON reply whose ret of 0 means success. Others
 * delegate to SystemUtils, Android Settings or system properties, and onDestory disconnects
 * everything and clears the singleton.
 */
package com.zalmevik.hotel;

import android.content.Context;
import android.os.SystemProperties;
import android.provider.Settings;
import android.util.Log;

import com.zalmevik.hotel.utils.ScreenRotate;
import com.zalmevik.hotel.utils.SystemUtils;
import com.jamdeo.tv.AtvManager;
import com.jamdeo.tv.AudioManager;
import com.jamdeo.tv.DtvManager;
import com.jamdeo.tv.PictureManager;
import com.jamdeo.tv.SourceManager;
import com.jamdeo.tv.SystemManager;
import com.jamdeo.tv.TvManager;
import com.jamdeo.tv.internal.FactoryManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AtvStateListener;
import unnamed.AudioStateListener;
import unnamed.DtvStateListener;
import unnamed.FactoryStateListener;
import unnamed.OutlineSupport;
import unnamed.PictureStateListener;
import unnamed.PropertyStore;
import unnamed.RegistryConfig;
import unnamed.ServiceRegistry;
import unnamed.SourceStateListener;
import unnamed.SystemStateListener;

public class HotelSystemManager {
    private static final String  TAG = "hotelsdk_"+HotelSystemManager.class.getSimpleName();

    /**
     * Fetched once in the constructor and nulled by onDestory; only the CEC and pixel-shift
     * helpers check mSystemManager for null before using it.
     */
    private DtvManager           mDtvManager;
    private AtvManager           mAtvManager;
    private AudioManager         mAudioManager;
    private SourceManager        mSourceManager;
    private SystemManager        mSystemManager;
    private PictureManager       mPictureManager;
    private FactoryManager       mFactoryManager;

    Context                      mContext;
    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built instance to other
     * threads.
     */
    private volatile static HotelSystemManager instance;

    public static final String HSP_TOKEN                    = "HSP_TOKEN_PLACEHOLDER";

    /**
     * Settings.System key that holds "1" while screen burn protection is on;
     * setFirstTempProtectFlag writes it and getFirstTempProtectFlag reads it.
     */
    public static final String SCREEN_BURN_PROTECTION_SWITCH_KEY = "screen_protection_burn_protection_switch";

    /**
     * Method names that getPixelShiftValue passes to invokeTvMethod; each reply carries the value
     * in its s32Data field.
     */
    public static final String GET_PIXEL_SHIFT_H                 = "hsTVGetPixelShiftH";
    public static final String GET_PIXEL_SHIFT_V                 = "hsTVGetPixelShiftV";
    public static final String GET_PIXEL_SHIFT_INTERVAL          = "hsTVGetPixelShiftInterval";
    public static final String GET_PIXEL_SHIFT_ENABLE            = "hsTVGetPixelShiftEnable";

    /**
     * Setter counterparts passed to setPixelShiftValue, which sends the value as a string in
     * s32Data.
     */
    public static final String SET_PIXEL_SHIFT_H                 = "hsTVSetPixelShiftH";
    public static final String SET_PIXEL_SHIFT_V                 = "hsTVSetPixelShiftV";
    public static final String SET_PIXEL_SHIFT_INTERVAL          = "hsTVSetPixelShiftInterval";
    public static final String SET_PIXEL_SHIFT_ENABLE            = "hsTVSetPixelShiftEnable";

    /**
     * invokeTvMethod names for the CEC enable bitmask: the setter takes one bit index and its
     * value, and the getter returns the whole mask in data.
     */
    private static final String SET_CEC_SWITCH                   = "hsTVsetCecEnableInfo";
    private static final String GET_CEC_SWITCH                   = "hsTVgetCecEnableInfo";

    private static final String ENABLE_SCREEN_EXTRA              = "screen_shutdown_screen_on";
    private static final String ENABLE_AUDIO_EXTRA               = "screen_shutdown_audio_on";
    private static final String ENABLE_REASON_EXTRA              = "reason";

    private static final String INTENT_SCREEN_SHUTDOWN           = "com.jamdeo.intent.SCREEN_SHUTDOWN";
    private static final String INTENT_SCREEN_ON                 = "com.jamdeo.screen_shutdown.inputevent";

    /**
     * Settings.Secure keys: the switch holds 0 or 1, and the sleep key holds the timeout, or -1
     * when disabled, as setNoOpreationStandbyTime writes them.
     */
    public static final String SETTINGS_NO_OPERATION_STANDBY_SWITICH = "no_operation_standby";
    public static final String SETTINGS_NO_OPERATION_STANDBY_SLEEP   = "sleep_timeout";

    public static final int DEFAULT_KEY_INT_ZERO = 0;
    public static final int DEFAULT_KEY_INT_ONE  = 1;

    /**
     * Field names in CEC replies; data is also read for the board ID in getBoardId's reply.
     */
    private static final String CEC_DATA         = "data";
    private static final String CEC_RET          = "ret";
    /**
     * Single-bit masks into the CEC enable bitmask; getTvBootCECSwitch tests one with a bitwise
     * AND, so data 0x09 reads CEC_SWITCH and CEC_DEVICE_ON_SWITCH as on and the rest as off.
     */
    public static final int CEC_SWITCH           = 0x01;
    public static final int CEC_SWITCH_FOR_TV    = 0x02;
    public static final int CEC_DEVICE_ON_SWITCH = 0x08;
    public static final int CEC_DEVICE_TURN_ON_LINKAGE = 0x04;
    public static final int CEC_DEVICE_OFF_SWITCH= 0x10;
    public static final int CEC_DEVICE_REMOTE_CONTROL = 0x20;

    /**
     * One flag per manager; all seven must be true for checkServicesIfReady to notify listeners,
     * and onDestory clears each one.
     */
    private boolean mDtvManagerAvailable    = false;
    private boolean mAtvManagerAvailable    = false;
    private boolean mAudioManagerAvailable  = false;
    private boolean mSourceManagerAvailable = false;
    private boolean mSystemManagerAvailable = false;
    private boolean mPictureManagerAvailable = false;
    private boolean mFactoryManagerAvailable = false;

    /**
     * Listeners that allServicesReady notifies in insertion order; add and remove keep the list
     * free of nulls and duplicates.
     */
    private List<IServicesReadyListener> mServicesReadyListeners = new ArrayList<IServicesReadyListener>();

    /**
     * Private so instances come only through getInstance. Every manager field is assigned before
     * the registry is loaded and before any state listener is attached.
     */
    private HotelSystemManager(Context context) {
        mFactoryManager  = FactoryManager.getInstance(context);
        mDtvManager      = TvManager.getInstance().getDtvManager(context);
        mAtvManager      = TvManager.getInstance().getAtvManager(context);
        mAudioManager    = TvManager.getInstance().getAudioManager(context);
        mSourceManager   = TvManager.getInstance().getSourceManager(context);
        mSystemManager   = TvManager.getInstance().getSystemManager(context);
        mPictureManager  = TvManager.getInstance().getPictureManager(context);

        mContext = context;

        // Create the shared registry on first use, then load it
        ServiceRegistry sr = ServiceRegistry.instance;
        if (sr == null) {
            sr = new ServiceRegistry();
            new CopyOnWriteArrayList<>();
            new CopyOnWriteArrayList<>();
            new ConcurrentHashMap<>();
            new ConcurrentHashMap<>();
            sr.config = new RegistryConfig();
            new ConcurrentHashMap<>();
            ServiceRegistry.instance = sr;
        }
        // Runs on every construction, including one after onDestory, so a rebuilt manager reloads
        // the shared registry even though the registry object itself is built only once.
        sr.load();

        // Each manager gets its own state listener; the availability flags stay false until the
        // static setters change them.
        mSystemManager.addManagerStateListener(new SystemStateListener());
        mFactoryManager.addManagerStateListener(new FactoryStateListener());
        mAudioManager.addManagerStateListener(new AudioStateListener());
        mSourceManager.addManagerStateListener(new SourceStateListener());
        mPictureManager.addManagerStateListener(new PictureStateListener());
        mDtvManager.addManagerStateListener(new DtvStateListener());
        mAtvManager.addManagerStateListener(new AtvStateListener());

    }

    /**
     * Writes the flag and returns the value written. Readiness is only rechecked through
     * checkServicesReady.
     */
    public static boolean setSystemManagerAvailable(HotelSystemManager manager, boolean available) {
        manager.mSystemManagerAvailable = available;
        return available;
    }

    /**
     * Runs the all-ready check; call it after changing flags, because the setters never trigger it
     * themselves.
     */
    public static void checkServicesReady(HotelSystemManager manager) {
        manager.checkServicesIfReady();
    }

    public static boolean setFactoryManagerAvailable(HotelSystemManager manager, boolean available) {
        manager.mFactoryManagerAvailable = available;
        return available;
    }

    public static boolean setAudioManagerAvailable(HotelSystemManager manager, boolean available) {
        manager.mAudioManagerAvailable = available;
        return available;
    }

    public static boolean setSourceManagerAvailable(HotelSystemManager manager, boolean available) {
        manager.mSourceManagerAvailable = available;
        return available;
    }

    public static boolean setPictureManagerAvailable(HotelSystemManager manager, boolean available) {
        manager.mPictureManagerAvailable = available;
        return available;
    }

    public static boolean setDtvManagerAvailable(HotelSystemManager manager, boolean available) {
        manager.mDtvManagerAvailable = available;
        return available;
    }

    public static boolean setAtvManagerAvailable(HotelSystemManager manager, boolean available) {
        manager.mAtvManagerAvailable = available;
        return available;
    }

    /**
     * Notifies only when all seven flags are true; each call made in that state notifies again, so
     * listeners may receive allServicesReady more than once.
     */
    private void checkServicesIfReady() {
        if (mAudioManagerAvailable &&  mAtvManagerAvailable && mDtvManagerAvailable && mSourceManagerAvailable && mFactoryManagerAvailable && mPictureManagerAvailable && mSystemManagerAvailable)
        {
            allServicesReady();
        }
    }

    /**
     * Calls each listener on the caller's thread, in registration order.
     */
    private void allServicesReady() {
        Log.d(TAG, "allServicesReady");
        for ( IServicesReadyListener listener : mServicesReadyListeners) {
            Log.d(TAG, "istener.allServicesReady() " + listener);
            listener.allServicesReady();
        }
    }

    /**
     * Returns false for null or for a listener already registered (by equals), and true once it is
     * added.
     */
    public boolean addServiceReadyListener(IServicesReadyListener listener) {
        if (listener != null && !mServicesReadyListeners.contains(listener)) {
            mServicesReadyListeners.add(listener);
            return true;
        }
        return false;
    }

    /**
     * Returns false for null or for a listener that is not registered; otherwise removes it and
     * returns true.
     */
    public boolean removeServiceReadyListener(IServicesReadyListener listener) {
        if (listener != null && mServicesReadyListeners.contains(listener)) {
            mServicesReadyListeners.remove(listener);
            return true;
        }
        return false;
    }

    /**
     * Standby control is read from the CEC_DEVICE_OFF_SWITCH bit alone, although
     * changeHdmiStandByControlSwitcher writes two bits.
     */
    private boolean getHdmiStandbyControl() {
        return getTvBootCECSwitch(CEC_DEVICE_OFF_SWITCH);
    }

    private boolean getHdmiCECSwitch() {
        return getTvBootCECSwitch(CEC_SWITCH);
    }

    private boolean getHdmiAutoWakeUp() {
        return getTvBootCECSwitch(CEC_DEVICE_ON_SWITCH);
    }

    private boolean getHdmiRemoteControl() {
        return getTvBootCECSwitch(CEC_DEVICE_REMOTE_CONTROL);
    }

    /**
     * Sets CEC_DEVICE_ON_SWITCH and CEC_DEVICE_TURN_ON_LINKAGE to the same value;
     * getHdmiAutoWakeUp reads back only the first, and the result of each write is not checked.
     */
    private void changeHdmiAutoWakeUpSwitcher(int value) {
        setTvBootCECSwitch(CEC_DEVICE_ON_SWITCH, value);
        setTvBootCECSwitch(CEC_DEVICE_TURN_ON_LINKAGE, value);
    }

    /**
     * Writes CEC_DEVICE_OFF_SWITCH, then CEC_SWITCH_FOR_TV, with one value; the results are not
     * checked.
     */
    private void changeHdmiStandByControlSwitcher(int value) {
        setTvBootCECSwitch(CEC_DEVICE_OFF_SWITCH, value);
        setTvBootCECSwitch(CEC_SWITCH_FOR_TV, value);
    }

    private void changeHdmiCecSwitcher(int value) {
        setTvBootCECSwitch(CEC_SWITCH, value);
    }

    private void changeHdmiRemoteControlSwitcher(int value) {
        setTvBootCECSwitch(CEC_DEVICE_REMOTE_CONTROL, value);
    }

    // Reads the CEC enable bitmask and tests the given bit
    public boolean getTvBootCECSwitch(int index) {
        // mSystemManager is null after onDestory; in that case this returns false without calling
        // the platform.
        if (mSystemManager == null) {
            Log.i(TAG, "getTvBootCECSwitch, SystemManager not ready");
            return false;
        }
        // The getter takes an empty argument and replies with JSON that holds ret and data.
        String ret = mSystemManager.invokeTvMethod(GET_CEC_SWITCH, "");
        Log.i(TAG, "getTvBootCECSwitch, ret:" + ret);
        if (ret == null) {
            Log.w(TAG, "getTvBootCECSwitch, ret is null");
            return false;
        }
        try {
            JSONObject jsonObject = new JSONObject(ret);
            // True only when ret is 0 and the bit is set; a missing key throws JSONException,
            // which gives false. For example, index 0x10 with data 0x18 gives 0x10 > 0, so true.
            return jsonObject.getInt(CEC_RET) == 0 && (jsonObject.getInt(CEC_DATA) & index) > 0;
        } catch (JSONException e) {
            Log.w(TAG, "getTvBootCECSwitch, JSONException");
            return false;
        }
    }

    /**
     * Sends {"cecindex":index,"cecinfo":value}, e.g. index 8 and value 1 become
     * {"cecindex":8,"cecinfo":1}. Returns true only when the reply parses with ret 0, and false
     * for a null manager, a null reply, a non-zero ret or bad JSON.
     */
    private boolean setTvBootCECSwitch(int index, int value) {
        Log.i(TAG, "cecIndex="+index+" cecInfo="+value);
        if (mSystemManager == null) {
            Log.i(TAG, "setTvBootCECSwitch, SystemManager not ready");
            return false;
        }
        String ret = null;
        JSONObject jsonSetObject = new JSONObject();
        try {
            jsonSetObject.put("cecindex", index);
            jsonSetObject.put("cecinfo", value);
            ret = mSystemManager.invokeTvMethod(SET_CEC_SWITCH, jsonSetObject.toString());
            Log.d("invoke", "In:jsonSetObject" + jsonSetObject + " >>> Out:jsonStr = " + ret);

            if (ret != null) {
                JSONObject jsonObject = new JSONObject(ret);
                int result = jsonObject.getInt("ret");
                Log.d("invoke", "ret = " + result);
                if (result == 0) {
                    return true;
                }
            }
        } catch (JSONException e) {
            Log.w(TAG, "getTvBootCECSwitch, JSONException");
        }
        return false;
    }

    /**
     * Only the exact string "on" counts as enabled; an empty value or any other stored value gives
     * false.
     */
    private boolean getDelayPowerOnEnable() {
        StringBuilder value = new StringBuilder();
        // PropertyStore.read is handed the builder and the key, and the value is read back from
        // the builder afterward.
        PropertyStore.read(value, "power_on_delay_enable");
        Log.i(TAG,"getDelayPowerOnEnable value = " + value.toString());
        return "on".equals(value.toString());
    }

    private boolean setDelayPowerOnEnable(boolean enabled) {
        Log.i(TAG,"setDelayPowerOnEnable enable = " + enabled);
        // Stores "on" or "off" under the key the getter reads; returns true without any result
        // from the store.
        PropertyStore.write(enabled ? "on" : "off", "power_on_delay_enable");
        return true;
    }

    /**
     * Parses id as an int and sends it as u32BoardID; a non-numeric id or a null manager ends in
     * the Exception handler and gives false. A null reply counts as success, since only a non-zero
     * ret fails.
     */
    private boolean setBoardId(String id) {
        try {
            int idInt = Integer.parseInt(id);
            JSONObject jsonInObject = new JSONObject();
            jsonInObject.put("u32BoardID",idInt);
            String ret = mSystemManager.invokeTvMethod("hsTVsetBoardID",jsonInObject.toString());
            if (null != ret) {
                JSONObject jsonObject = new JSONObject(ret);
                int result =  jsonObject.getInt("ret");
                if (result != 0) {
                    Log.e(TAG, "hsTVsetBoardID error! result = " + result);
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Returns the reply's data field when ret is 0, otherwise -1; a null reply, a null manager or
     * a parse failure also gives -1.
     */
    private int getBoardId() {
        try {
            String ret = mSystemManager.invokeTvMethod("hsTVgetBoardID","");
            if (null != ret) {
                JSONObject jsonObject = new JSONObject(ret);
                int result =  jsonObject.getInt("ret");
                if (result != 0) {
                    Log.e(TAG, "hsTVgetBoardID error! result = " + result);
                    return -1;
                } else {
                    return jsonObject.getInt(CEC_DATA);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return  -1;
        }
        return -1;
    }

    /**
     * Double-checked locking: the unlocked check skips synchronization once the instance exists,
     * and the locked check stops two threads from building two instances. Only the call that
     * constructs uses its context; later calls ignore theirs.
     */
    public static HotelSystemManager getInstance(Context context) {
        if (instance == null) {
            synchronized (HotelSystemManager.class) {
                if (instance == null) {
                    instance = new HotelSystemManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Managers are disconnected and nulled, and the singleton is dropped, so the next getInstance
     * builds a new one with fresh managers.
     */
    public void onDestory() {
        // Each manager is disconnected before its field is nulled, and its flag is cleared, so
        // checkServicesIfReady cannot pass until all flags are set again.
        if (mSystemManager != null) {
            mSystemManager.disconnect();
            mSystemManager = null;
            mSystemManagerAvailable = false;
        }
        if (mSourceManager != null) {
            mSourceManager.disconnect();
            mSourceManager = null;
            mSourceManagerAvailable = false;
        }
        if (mFactoryManager != null) {
            mFactoryManager.disconnect();
            mFactoryManager = null;
            mFactoryManagerAvailable = false;
        }
        if (mPictureManager != null) {
            mPictureManager.disconnect();
            mPictureManager = null;
            mPictureManagerAvailable = false;
        }
        if (mDtvManager != null) {
            mDtvManager.disconnect();
            mDtvManager = null;
            mDtvManagerAvailable = false;
        }
        if (mAtvManager != null) {
            mAtvManager.disconnect();
            mAtvManager = null;
            mAtvManagerAvailable = false;
        }
        if (mAudioManager != null) {
            mAudioManager.disconnect();
            mAudioManager = null;
            mAudioManagerAvailable = false;
        }
        instance = null;
    }

    public void enableNativeKeys(boolean enable) {
        SystemUtils.setHotelKeyboardLock(enable, mContext);
    }

    public boolean setKeyLock(int key,boolean enable) {
        return SystemUtils.setKeyLock(key,enable);
    }

    public boolean setHotelMenuMode(int flag) {
        return mSystemManager.setHotelModeSwitch(flag);
    }

    public int getHotelMenuMode() {
        return mSystemManager.getHotelModeSwitchEnable();
    }

    public String getDeviceID() {
        return SystemUtils.getDeviceID();
    }

    /**
     * Returns the board ID as text, so every failure of getBoardId shows up as "-1".
     */
    public String getMonitorId() {
        return getBoardId() + "";
    }

    public boolean setMonitorId(String id) {
        return setBoardId(id);
    }

    public void setNTPServer(String ntpServer) {
        SystemUtils.setNTPServer(ntpServer);
    }
    public String getNTPServer() {
        return SystemUtils.getNTPServer();
    }

    public boolean setBootModel(int mode) {
        return mFactoryManager.setPowerManager(mode);
    }

    public int getBootModel() {
        Log.d(TAG,"getBootModel: mFactoryManager " + mFactoryManager);
        return mFactoryManager.getPowerManager();
    }

    /**
     * Maps switcher 0, 1 and 2 to three setScreenShutdownState argument sets that differ in the
     * first two flags; any other value returns false without a call.
     */
    public boolean shutdownScreen(int switcher) {
        if (switcher == 0) {
            return mSystemManager.setScreenShutdownState(true, true, 2);
        } else if (switcher == 1) {
            return mSystemManager.setScreenShutdownState(false, true, 2);
        } else if (switcher == 2) {
            return mSystemManager.setScreenShutdownState(false, false, 2);
        }
        return  false;
    }


    public boolean shutdownSystem() {
        return SystemUtils.shutdownSystem(mContext);
    }

    public void startSystemSettingMenu() {
        SystemUtils.startSystemSettingMenu(mContext);
    }

    /**
     * True only when the persistent property is exactly "1"; an unset property reads as "" and
     * gives false.
     */
    public boolean getFakePowerOff() {
        String value = SystemProperties.get("persist.vt.power_sleep", "");
        boolean fakePowerOff = "1".equals(value);
        return fakePowerOff ;
    }

    public void setFakePowerOff(boolean powerOff) {
        SystemProperties.set("persist.vt.power_sleep", powerOff ? "1":"0");
    }

    public String getDefaultLauncher() {
        String value = SystemProperties.get("persist.vt.custom_home_pkg", "");
        // Keep only the package part of a "package/activity" value
        int index = value.indexOf('/');
        // A value of "com.example.home/.Main" yields "com.example.home"; a value with no slash,
        // including the empty default, is returned whole.
        if (index == -1) {
            return value;
        }
        return value.substring(0, index);
    }

    /**
     * Stores the name as given; getDefaultLauncher strips everything from the first slash on when
     * it reads the value.
     */
    public void setDefaultLauncher(String packageName) {
        SystemProperties.set("persist.vt.custom_home_pkg", packageName);
    }

    public String getSerialNumber() {
        return mFactoryManager.getSerialNumber();
    }

    public boolean setAdbPort(int port) {
        return SystemUtils.setAdbPort(port);
    }

    public int getAdbPort() {
        return SystemUtils.getAdbPort();
    }

    public boolean isAdbEnabled() {
        return SystemUtils.isAdbEnabled();
    }

    public boolean enableAdb(boolean enable){
        return SystemUtils.enableAdb(enable);
    }

    public int getStandbyLedMode() {
        return mSystemManager.getFrontPanelLedStandbyMode();
    }

    public boolean setStandbyLedMode(int mode) {
        return mSystemManager.setFrontPanelLedStandbyMode(mode);
    }

    public int getUsageTime() {
        return mSystemManager.getRunTimeFromFlash();
    }


    /**
     * 0 turns the standby switch off and stores -1 as the timeout. A positive value turns it on
     * and stores the value, e.g. 30 gives switch 1 and sleep_timeout 30. A negative value writes
     * nothing and returns false.
     */
    public boolean setNoOpreationStandbyTime(int inputTime) {
        if (inputTime == 0) {
            Settings.Secure.putInt(mContext.getContentResolver(),
                    SETTINGS_NO_OPERATION_STANDBY_SWITICH, 0);
            Settings.Secure.putInt(mContext.getContentResolver(),
                    SETTINGS_NO_OPERATION_STANDBY_SLEEP, -1);
        } else if (inputTime > 0){
            Settings.Secure.putInt(mContext.getContentResolver(),
                    SETTINGS_NO_OPERATION_STANDBY_SWITICH, 1);
            Settings.Secure.putInt(mContext.getContentResolver(),
                    SETTINGS_NO_OPERATION_STANDBY_SLEEP, inputTime);
        } else {
            Log.e(TAG, "input < 0, invalid!");
            return false;
        }
        return true;
    }

    /**
     * Reverses setNoOpreationStandbyTime: a switch of "0" gives 0. Otherwise sleep_timeout is
     * parsed, and an unset or non-numeric value falls into the catch and gives 0.
     */
    public int getNoOpreationStandbyTime() {
        int inputTime = 0;
        String standbySwitch = null;
        String sleepTimeout = null;
        standbySwitch = Settings.Secure.getString(mContext.getContentResolver(),
                SETTINGS_NO_OPERATION_STANDBY_SWITICH);
        sleepTimeout = Settings.Secure.getString(mContext.getContentResolver(),
                SETTINGS_NO_OPERATION_STANDBY_SLEEP);
        if ("0".equals(standbySwitch)) {
            inputTime = 0;
        } else {
            try {
                inputTime = Integer.parseInt(sleepTimeout);
            } catch (Exception e) {
                inputTime = 0;
                e.printStackTrace();
            }
        }
        return inputTime;
    }

    public void shotScreen(String filePath) {
        // A null or empty path is replaced by screen<current epoch millis>.jpg under /data/data.
        if( filePath == null || filePath.equals("")){
            filePath = "/data/data/screen"+System.currentTimeMillis()+".jpg";
        }
        SystemUtils.shotAPKScreen(filePath);
    }

    public boolean injectKey(int keyCode) {
        return SystemUtils.injectKey(keyCode, mContext);
    }

    public int isMultiScreenEnabled() {
        return SystemUtils.isMultiScreenEnabled(mContext);
    }

    public boolean enableMultiScreen(int technology) {
        return SystemUtils.enableMultiScreen(technology,mContext);
    }

    public boolean setBootLogo(String name) {
        return SystemUtils.setBootLogo(mContext,mSystemManager,name);
    }

    public boolean setBootAnimation(String name) {
        return SystemUtils.setBootAnimation(name);
    }


    public boolean getMuteFlag() {
        return mAudioManager.getMuteFlag();
    }

    public boolean setMuteFlag(boolean flag) {
        return mAudioManager.setMuteFlag(flag);
    }


    /**
     * Gain and offset are read and written for the input source that is current at call time, so a
     * call made after a source switch passes the new source.
     */
    public boolean setWhiteBalanceGain(int[] value) {
        int inputSource =  mSourceManager.getCurrentInputSource();
        return  mPictureManager.setWBGain(inputSource,value);
    }

    public int[] getWhiteBalanceGain() {
        int inputSource =  mSourceManager.getCurrentInputSource();
        return mPictureManager.getWBGain(inputSource);
    }

    public boolean setWhiteBalanceOffset(int[] value) {
        int inputSource =  mSourceManager.getCurrentInputSource();
        return mPictureManager.setWBOffset(inputSource,value);
    }

    public int[] getWhiteBalanceOffset() {
        int inputSource =  mSourceManager.getCurrentInputSource();
        return mPictureManager.getWBOffset(inputSource);
    }

    public boolean setUserColorTempMode(int mode) {
        return mPictureManager.setColorTemperature(mode);
    }

    public int getUserColorTempMode() {
        return mPictureManager.getColorTemperature();
    }
    public boolean installSilentApp(String packageName,String filePath) {
        return SystemUtils.silenceInstall(mContext,filePath);
    }

    /**
     * An empty name logs and returns false; any other name is handed to uninstallSilent and
     * reports true, since that call's outcome is not read.
     */
    public boolean uninstallApp(String packageName) {

        if (packageName.length() > 0) {
            SystemUtils.uninstallSilent(mContext,packageName);
        } else {
            Log.d(TAG, " You set Package name is null,please check!");
            return false;
        }

        return true;
    }

    public boolean restoreSystemSettings() {
        return false;
    }

    public void rebootDevice() {
        SystemUtils.rebootDevice(mContext);
    }

    public void setLongerAnimation(boolean flag) {
        SystemUtils.setLongerAnimation(flag);
    }

    public boolean setSystemTime_Hour(int hour, int minute, int second) {
        return SystemUtils.setSystemTime_Hour(hour,minute,second,mContext);
    }

    public boolean setSystemTime_Year(int year, int month, int day) {
        return SystemUtils.setSystemTime_Year(year,month,day,mContext);
    }

    public boolean enableApkKey(boolean enable) {
        return SystemUtils.enableApkKey(enable);
    }

    public boolean isApkKeyEnabled() {
        return SystemUtils.isApkKeyEnabled();
    }


    public String getSoftwareVersion() {
        return SystemUtils.getSoftwareVersion(mContext);
    }

    public boolean getOTAUpgradeEnable() {
        return SystemUtils.getOTAUpgradeEnable(mContext);
    }

    public boolean setOTAUpgradeEnable(boolean enable) {
        return SystemUtils.setOTAUpgradeEnable(enable, mContext);
    }

    public int installOTAPackage(String filePath) {
        return SystemUtils.installOTAPackage(filePath, mContext);
    }

    public boolean setVolume(int volume) {
        return   mAudioManager.setVolume(volume);
    }


    public int getVolume() {
        Log.d(TAG,"getVolume " + mAudioManager.getVolume());
        return mAudioManager.getVolume();
    }

    public boolean setDefaultVolume(int volume) {
        return mAudioManager.setStartUpVolume(volume);
    }

    public int getDefaultVolume() {
        int volume = mAudioManager.getStartUpVolume();
        OutlineSupport.logValue(volume, "getDefaultVolume  volume: ", TAG);
        return volume;
    }

    /**
     * Reads the SetMaxVoice system setting and falls back to 100 when it is absent or the read
     * throws.
     */
    public int getMaxVolume(){
        int value = -1;
        try {
            value = Settings.System.getInt(mContext.getContentResolver(),
                    "SetMaxVoice",
                    100);
        } catch (Exception e) {
            value = 100;
            Log.e(TAG, "getMaxVolume error");
        }
        return  value;
    }

    /**
     * Returns the result of Settings.System.putInt; the value is not range-checked here.
     */
    public boolean setMaxVolume(int volume){
        return Settings.System.putInt(mContext.getContentResolver(),
                "SetMaxVoice",
                volume);
    }

    /**
     * Integer.valueOf throws NumberFormatException, which is not caught here, when the stored
     * value is empty or non-numeric.
     */
    public int getPowerOnDelay() {
        StringBuilder value = new StringBuilder();
        PropertyStore.read(value, "power_on_delay_time");
        return  Integer.valueOf(value.toString());
    }

    /**
     * Stored as decimal text, e.g. 15 becomes "15", which getPowerOnDelay parses back.
     */
    public boolean setPowerOnDelay(int time) {
        Log.i(TAG, "setPowerOnDelay value = " + time);
        PropertyStore.write(time + "", "power_on_delay_time");
        return true;
    }

    public boolean getPowerOnDelayEnable(){
        return  getDelayPowerOnEnable();
    }

    public boolean setPowerOnDelayEnable(boolean enable) {
        return setDelayPowerOnEnable(enable);
    }

    /**
     * The degree is stored as text; getMenuRotation parses it back and returns -1 if that fails.
     */
    public void setMenuRotation(int degree) {
        ScreenRotate.getInstance(mContext).setMenuRotate(degree + "");
    }

    public int getMenuRotation() {
        String value;
        int degree = -1;
        try {
            value = ScreenRotate.getInstance(mContext).getMenuRotate();
            degree = Integer.parseInt(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return  degree;
    }

    /**
     * Uses the same text round trip as the menu rotation; getScreenRotation returns -1 on a parse
     * failure or any exception.
     */
    public void setScreenRotation(int degree) {
        ScreenRotate.getInstance(mContext).setScreenRotate(degree + "");

    }


    public int getScreenRotation() {
        String value;
        int degree = -1;
        try {
            value = ScreenRotate.getInstance(mContext).getScreenRotate();
            degree = Integer.parseInt(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return  degree;
    }


    /**
     * Returns true whatever the bit write reported; read the bit back with getCecEnable to
     * confirm.
     */
    public boolean setCecEnable(boolean enable) {
        changeHdmiCecSwitcher(enable ? 1 : 0);
        return true;
    }

    public boolean getCecEnable() {
        return getHdmiCECSwitch();
    }


    /**
     * Writes both wake-up bits; the true return does not reflect the results of the writes.
     */
    public boolean setCecAutoWakeUpEnable(boolean enable) {
        changeHdmiAutoWakeUpSwitcher(enable ? 1 : 0);
        return true;
    }

    public boolean getCecAutoWakeUpEnable() {
        return getHdmiAutoWakeUp();
    }


    /**
     * Writes the device-off and for-TV bits; getCecAutoPowerOffEnable checks only the device-off
     * bit.
     */
    public boolean setCecAutoPowerOffEnable(boolean enable) {
        changeHdmiStandByControlSwitcher(enable ? 1 : 0);
        return true;
    }

    public boolean getCecAutoPowerOffEnable() {
        return getHdmiStandbyControl();
    }

    public boolean setStandbyModel(int switcher) {
        return SystemUtils.setStandbyModel(switcher);
    }


    public int getStandbyModel() {
        return  SystemUtils.getStandbyModel();
    }

    public String getStoragePath() {
        return SystemUtils.getStoragePath(mContext);
    }

    /**
     * Returns DEFAULT_KEY_INT_ONE (1) when the manager is null, the reply is null or anything
     * throws, so a result of 1 can come either from the platform or from the fallback.
     */
    public int getPixelShiftValue(String name){
        Log.i(TAG, "getSerialPortIdgetPixelShiftValue." + "methodName=" + name);

        if (mSystemManager == null) {
            return DEFAULT_KEY_INT_ONE;
        }
        String ret = null;
        try {
            // Looks up invokeTvMethod by reflection first; a NoSuchMethodException there lands in
            // the catch and yields 1.
            Method m = SystemManager.class.getDeclaredMethod("invokeTvMethod", String.class,String.class);
            Log.i(TAG, "getPixelShiftValue." + "getInvokeMethod = " + m);
            if (m != null) {
                JSONObject jsonSetObject = new JSONObject();
                // The request is {"s32Data":""}; the reply's s32Data must be an int, otherwise a
                // JSONException yields 1.
                jsonSetObject.put("s32Data", "");
                ret = mSystemManager.invokeTvMethod(name, jsonSetObject.toString());
                Log.i(TAG, "get_jsonSetObject====" + jsonSetObject.toString());
                Log.i(TAG, "get_jsonStr====" + ret);
                if (ret != null) {
                    JSONObject jsonObject = new JSONObject(ret);
                    int result = jsonObject.getInt("s32Data");
                    Log.i(TAG, "result=" + result);
                    return result;
                }
            }
            return DEFAULT_KEY_INT_ONE;

        } catch (Exception e) {
            Log.e(TAG, e.toString());
            return DEFAULT_KEY_INT_ONE;
        }

    }

    /**
     * Sends the value as a string, e.g. 4 becomes {"s32Data":"4"}; returns true only when the
     * reply parses with ret 0.
     */
    public boolean setPixelShiftValue(String methodName ,int value){
        Log.i(TAG, "setPixelShiftValue." + "shiftValue=" + value);
        if (mSystemManager == null) {
            Log.i(TAG, "setPixelShiftValue, SystemManager not ready");
            return false;
        }
        String ret = null;
        JSONObject jsonSetObject = new JSONObject();
        try {
            jsonSetObject.put("s32Data", String.valueOf(value));
            ret = mSystemManager.invokeTvMethod(methodName, jsonSetObject.toString());
            Log.d("invoke", "In:jsonSetObject" + jsonSetObject + " >>> Out:jsonStr = " + ret);

            if (ret != null) {
                JSONObject jsonObject = new JSONObject(ret);
                int result = jsonObject.getInt("ret");
                Log.d("invoke", "ret = " + result);
                if (result == 0) {
                    return true;
                }
            }
        } catch (JSONException e) {
            Log.w(TAG, "setPixelShiftValue, JSONException");
        }
        return false;
    }


    public boolean getFirstTempProtectFlag(){
        // setFirstTempProtectFlag stores 1 through putInt, which reads back as "1", so enabling
        // and then reading gives true; an unset key gives false.
        return "1".equals(Settings.System.getString(mContext.getContentResolver(), SCREEN_BURN_PROTECTION_SWITCH_KEY));
    }

    /**
     * Enabling reads the current horizontal, vertical and interval values, turns pixel shift on,
     * then writes those three back, so they are reapplied after the enable. A failed read
     * contributes 1, and the results of the writes are not checked before the settings flag is
     * written.
     */
    public void setFirstTempProtectFlag(boolean flag){
        if (flag)
        {
            int h = getPixelShiftValue(GET_PIXEL_SHIFT_H);
            int v = getPixelShiftValue(GET_PIXEL_SHIFT_V);
            int interval = getPixelShiftValue(GET_PIXEL_SHIFT_INTERVAL);
            setPixelShiftValue(SET_PIXEL_SHIFT_ENABLE,DEFAULT_KEY_INT_ONE);
            setPixelShiftValue(SET_PIXEL_SHIFT_H,h);
            setPixelShiftValue(SET_PIXEL_SHIFT_V,v);
            setPixelShiftValue(SET_PIXEL_SHIFT_INTERVAL,interval);
            Settings.System.putInt(mContext.getContentResolver(),
                    SCREEN_BURN_PROTECTION_SWITCH_KEY, DEFAULT_KEY_INT_ONE);
        }else {
            // Disabling only clears the enable and the flag; the shift values are left unchanged.
            setPixelShiftValue(SET_PIXEL_SHIFT_ENABLE,DEFAULT_KEY_INT_ZERO);
            Settings.System.putInt(mContext.getContentResolver(),
                    SCREEN_BURN_PROTECTION_SWITCH_KEY, DEFAULT_KEY_INT_ZERO);
        }
    }

    /**
     * Only slot 1 of the power-on or power-off alarm is written, chosen by isPowerOff; returns the
     * result of Settings.Global.putString.
     */
    public boolean setTimerSwitchInfo(boolean isPowerOff,boolean on,int index,int type,int hour,int minute,int[] week ){
        String tagName = null;
        if ( isPowerOff) {
            tagName = "serial_power_off_alarm_1";
        } else {
            tagName = "serial_power_on_alarm_1";
        }
        String switchValue ;
        if (on) {
            switchValue = "1";
        } else {
            switchValue = "0";
        }
        String weekDays = "1234567";
        // The days run from 1 = Monday to 7 = Sunday. Type 3 is Monday to Friday, 4 Saturday and
        // Sunday, and 6 the days in week (0 = Sunday to 6 = Saturday); any other type is every day.
        if (type == 3) {
            weekDays = "12345";
        } else if (type == 4) {
            weekDays = "67";
        } else if (type == 6 && week != null) {
            StringBuilder days = new StringBuilder();
            // Each day from 1 to 7 is appended once if any week entry matches it modulo 7, e.g.
            // week {0,3} yields "37", and an entry of 7 also counts as day 7. An empty array gives
            // empty days, and a null array keeps every day.
            for (int day = 1; day <= 7; day++) {
                for (int weekDay : week) {
                    if (weekDay % 7 == day % 7) {
                        days.append(day);
                        break;
                    }
                }
            }
            weekDays = days.toString();
        }
        // Stored format is "switch,days,hour:minute"; for on=true, type 2, hour=7, minute=15 the
        // value is "1,1234567,7:15".
        StringBuilder stringBuilder =new StringBuilder();
        stringBuilder.append(switchValue);
        stringBuilder.append(",");
        stringBuilder.append(weekDays);
        stringBuilder.append(",");
        // Hour and minute are not zero-padded, so 7 and 5 give "7:5".
        stringBuilder.append(hour).append(":").append(minute);
        return Settings.Global.putString(mContext.getContentResolver(), tagName, stringBuilder.toString());
    }

}
