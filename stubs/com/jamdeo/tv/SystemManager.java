// Stand-in for the TV vendor SDK (com.jamdeo.tv): the TV's system service (screen and audio
// shutdown, run time, hotel mode, standby LED) and its JSON method channel invokeTvMethod.
package com.jamdeo.tv;

import android.os.SystemClock;
import android.os.SystemProperties;

import com.jamdeo.tv.common.ConfigValue;
import com.jamdeo.tv.service.handlers.TvNative;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class SystemManager extends BaseManager {
    private static final int OPTION_HOTEL_MODE = 16777310;

    private boolean mScreenOn = true;
    private boolean mAudioOn = true;
    private int mLedStandbyMode;
    private int mCecMask;
    private int mBoardId;
    private int[] mLastProgramInfo;
    private final Map<String, Integer> mPixelShift = new HashMap<>();

    SystemManager() {}

    public static String getSystemProperty(String key, String def) {
        return SystemProperties.get(key, def);
    }

    /**
     * Native calls by name with JSON in and out. The CEC switches are one bitmask written a bit at
     * a time; an unknown method answers ret -1.
     */
    public synchronized String invokeTvMethod(String method, String json) {
        try {
            JSONObject in = json == null || json.isEmpty() ? new JSONObject() : new JSONObject(json);
            JSONObject out = new JSONObject().put("ret", 0);
            if ("hsTVgetCecEnableInfo".equals(method)) {
                out.put("data", mCecMask);
            } else if ("hsTVsetCecEnableInfo".equals(method)) {
                int bit = in.getInt("cecindex");
                mCecMask = in.getInt("cecinfo") != 0 ? mCecMask | bit : mCecMask & ~bit;
            } else if ("hsTVgetBoardID".equals(method)) {
                out.put("data", mBoardId);
            } else if ("hsTVsetBoardID".equals(method)) {
                mBoardId = in.getInt("u32BoardID");
            } else if (method.startsWith("hsTVGetPixelShift")) {
                Integer value = mPixelShift.get(method.substring("hsTVGet".length()));
                out = new JSONObject().put("s32Data", value == null ? 0 : value);
            } else if (method.startsWith("hsTVSetPixelShift")) {
                mPixelShift.put(method.substring("hsTVSet".length()), in.getInt("s32Data"));
            } else if ("hsTVSelectProgramByInfo".equals(method)) {
                mLastProgramInfo = new int[in.getJSONArray("psValues").length()];
                for (int i = 0; i < mLastProgramInfo.length; i++) {
                    mLastProgramInfo[i] = in.getJSONArray("psValues").getInt(i);
                }
            } else {
                out.put("ret", -1);
            }
            return out.toString();
        } catch (JSONException e) {
            return "{\"ret\":-2}";
        }
    }

    /** Screen and audio each go off or on; reason tells who asked. */
    public synchronized boolean setScreenShutdownState(boolean screenOn, boolean audioOn, int reason) {
        mScreenOn = screenOn;
        mAudioOn = audioOn;
        return true;
    }

    public synchronized boolean isScreenOn() {
        return mScreenOn;
    }

    public synchronized boolean isAudioOn() {
        return mAudioOn;
    }

    /** Hours the TV has run; the stand-in's flash counter starts at boot. */
    public int getRunTimeFromFlash() {
        return (int) (SystemClock.elapsedRealtime() / 3600000L);
    }

    public boolean setHotelModeSwitch(int flag) {
        return TvNative.config_setOption_native(0, OPTION_HOTEL_MODE, new ConfigValue(flag)) == 0;
    }

    public int getHotelModeSwitchEnable() {
        ConfigValue value = new ConfigValue(0);
        TvNative.config_getOption_native(0, OPTION_HOTEL_MODE, value);
        return value.getIntValue();
    }

    public synchronized int getFrontPanelLedStandbyMode() {
        return mLedStandbyMode;
    }

    public synchronized boolean setFrontPanelLedStandbyMode(int mode) {
        mLedStandbyMode = mode;
        return true;
    }
}
