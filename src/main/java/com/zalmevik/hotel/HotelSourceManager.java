/*
 * Wraps the TV's source, picture, audio and DTV managers in one shared object for input switching,
 * signal status, picture and sound settings, and the no-signal standby time. The constructor takes
 * these managers from TvManager, builds a SourceService and registers a listener whose reports
 * pass through sourceStatusChanged to every registered IInputSourceStatusListener. Input changes
 * go either through setCurrentInputSource, which asks for a Silo switch or sends a broadcast, or
 * through setSourceWithoutSilo, which sets the source manager directly. Both record the request in
 * mCurrentSource. The standby time is kept in Settings.System rather than in a TV manager.
 */
package com.zalmevik.hotel;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.provider.Settings;
import android.util.Log;
import android.util.SparseIntArray;

import com.zalmevik.hotel.service.SourceService;
import com.jamdeo.tv.AtvManager;
import com.jamdeo.tv.AudioManager;
import com.jamdeo.tv.DtvManager;
import com.jamdeo.tv.PictureManager;
import com.jamdeo.tv.SourceManager;
import com.jamdeo.tv.TvManager;
import com.jamdeo.tv.common.VideoInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.DefaultSourceListener;

/**
 * HotelSourceManager
 * 提供信号源、输出窗口、声效、画质参数设置等相关能力
 */
public class HotelSourceManager {
    private static final String TAG = "HotelSourceManager";
    private DtvManager mDtvManager;
    private AtvManager mAtvManager;
    private SourceManager mSourceManager;
    private PictureManager mPictureManager;
    private AudioManager mAudioManager;
    Context mContext;
    private static volatile HotelSourceManager instance;
    /**
     * Registered status listeners in registration order; add and remove keep nulls and duplicates
     * out.
     */
    private List<IInputSourceStatusListener> mStatusChangeListeners = new ArrayList<IInputSourceStatusListener>();
    private final SparseIntArray mSourceStatus = new SparseIntArray();
    /**
     * The last source asked for by either switching method, with 514 stored as 513; this class
     * only writes and logs it.
     */
    private int mCurrentSource = 0;
    private SourceService mSourceService;


    private HotelSourceManager(Context context) {
        mDtvManager = TvManager.getInstance().getDtvManager(context);
        mAtvManager = TvManager.getInstance().getAtvManager(context);
        mAudioManager = TvManager.getInstance().getAudioManager(context);
        mSourceManager = TvManager.getInstance().getSourceManager(context);
        mPictureManager = TvManager.getInstance().getPictureManager(context);
        mContext = context;
        mSourceService = new SourceService(mContext);
        // This listener is registered once per singleton and is never removed here. It hands the
        // TV's signal status reports to sourceStatusChanged.
        mSourceManager.addListener(new DefaultSourceListener(this::sourceStatusChanged));
    }

    public static HotelSourceManager getInstance(Context context) {
        // Double-checked creation as in the other managers. The first context passed in is kept,
        // and the source listener is registered only once because the constructor runs once.
        if (instance == null) {
            synchronized (HotelSourceManager.class) {
                if (instance == null) {
                    instance = new HotelSourceManager(context);
                }
            }
        }
        return instance;
    }
    private void sourceStatusChanged(int inputSource, int status) {
        Log.d(TAG, "sourceStatusChanged source=" + inputSource + " status=" + status);
        // Each listener gets the raw status and then a 0/1 show-image flag derived from it, one
        // listener at a time on the thread that delivered the report.
        for (IInputSourceStatusListener listener : mStatusChangeListeners) {
            Log.d(TAG, "listener.sourceStatusChanged() " + listener);
            listener.statusChange(inputSource, status);
            // 状态 2~6 表示无可显示画面
            int showStatus = (status != 2
                    && status != 3
                    && status != 4
                    && status != 6
                    && status != 5) ? 1 : 0;
            // For example, status 4 gives 0, while 1 or 7 give 1; only statuses 2 through 6 clear
            // the flag.
            listener.StatusChangeForShowImage(showStatus);
        }
    }

    /**
     * 添加信号状态监听
     */
    public boolean addStatusChangedListener(IInputSourceStatusListener listener) {
        // Returns false for null or for a listener already present by equals, so registering twice
        // has no effect and the listener is notified once.
        if (listener != null && !mStatusChangeListeners.contains(listener)) {
            mStatusChangeListeners.add(listener);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 返回背光
     */
    public int getBackLightValue() {
        int backLight = mPictureManager.getCustomBacklight();
        return backLight;
    }

    /**
     * 返回亮度
     */
    public int getBrightness() {
        int brightness = mPictureManager.getBrightness();
        return brightness;
    }

    /**
     * 返回色彩校正增益（RGB）
     */
    public int[] getColorCorrection(int userColor) {
        int[] colorCorrection = mPictureManager.getColourCorrectionGain();
        return colorCorrection;
    }

    /**
     * 返回色温
     */
    public int getColorTemperature() {
        int colorTemperature = mPictureManager.getColorTemperature();
        return colorTemperature;
    }

    /**
     * 返回对比度
     */
    public int getContrast() {
        int contrast = mPictureManager.getContrast();
        return contrast;
    }

    /**
     * 获取当前信号源
     */
    public int getCurrentInputSource() {
        return mSourceService.getCurrentInputSource();
    }

    /**
     * 动态对比度
     */
    public boolean getDynamicContrast() {
        int dynamicContrast = mPictureManager.getDynamicContrast();
        // Any nonzero value counts as on; setDynamicContrast writes only 1 or 0.
        if (0 != dynamicContrast){
            return true;
        }else{
            return false;
        }
    }

    /**
     * 返回EQ值
     */
    public int[] getEqualizerValue() {
        Log.d(TAG, "getEqualizerValue");
        int[] equalizerArray = mAudioManager.getEqualizerValue();
        return equalizerArray;
    }

    /**
     * 返回伽马值
     */
    public int getGammaMode() {
        int gammaMode = mPictureManager.getGammaMode();
        return gammaMode;
    }

    //no signal standby
    private static final String SETTING_NO_SIGNAL_TIME = "livetv_no_signal_time";

    /**
     * 查询当前信号源无信号待机时长
     */
    public int getNoSignalStandby() {
        int time = 0;

        // If the setting has never been written, the exception is caught and 0 is returned, the
        // one value below 30 that setNoSignal accepts.
        try {
            time = Settings.System.getInt(mContext.getContentResolver(), SETTING_NO_SIGNAL_TIME);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return  time;
    }

    /**
     * 是否支持信号源无信号待机
     */
    public boolean getNoSignalStandbyEnable() {
        // Reports support without checking anything; setNoSignalStandbyEnable likewise only logs
        // and returns true.
        Log.e(TAG, "NoSignalStandby always support!");
        return true;
    }

    /**
     * 返回饱和度
     */
    public int getSaturation() {
        int saturation = mPictureManager.getSaturation();
        return saturation;
    }

    /**
     * 获取开机频道
     */
    public int getStartupChannel() {
        return mSourceService.getStartupChannel();
    }

    /**
     * 获取开机源
     */
    public int getStartupInputSource() {
        return mSourceManager.getStartupInputSource();
    }

    /**
     * 获取画面显示比例
     */
    public int getZoomMode() {
        int zoomMode = mPictureManager.getZoomMode();
        return zoomMode;
    }

    /**
     * 返回当前信号源是否无信号
     */
    public boolean isCurrentSourceNoSignal() {
        int videoWidth=0;
        int videoHeight=0;
        VideoInfo info = mSourceManager.getCurrentVideoInfo();
        if (null != info) {
            videoHeight = info.getVideoHeight();
            videoWidth = info.getVideoWidth();
            Log.d(TAG, "videoWidth："+videoWidth + "    videoHeight :" + videoHeight);
        }
        // Missing VideoInfo counts as no signal, since both sizes stay 0. A real frame needs both
        // sizes above 0; for example, 1920x1080 gives false and 0x1080 gives true.
        if (videoHeight > 0 && videoWidth > 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 移除信号状态监听
     */
    public boolean removeStatusChangedListener(IInputSourceStatusListener listener) {
        if (listener != null && mStatusChangeListeners.contains(listener)) {
            mStatusChangeListeners.remove(listener);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 设置背光
     */
    public boolean setBackLightValue(int value) {
        return mPictureManager.setCustomBacklight(value);
    }

    /**
     * 设置亮度
     */
    public boolean setBrightness(int value) {
        return mPictureManager.setBrightness(value);

    }

    /**
     * 设置色彩校正及RGB增益
     * 两项都设置成功才返回true
     */
    public boolean setColorCorrection(int colourCorrection, int[] arrayGain) {
        boolean result = false;
        result = mPictureManager.setColourCorrection(colourCorrection);
        // The &= operator always evaluates its right side, so the gain is applied even when
        // setting the correction failed. The result is true only if both calls returned true.
        result &= mPictureManager.setColourCorrectionGain(arrayGain);
        return result;
    }

    /**
     * 设置色温
     */
    public boolean setColorTemperature(int value) {
        return mPictureManager.setColorTemperature(value);

    }

    /**
     * 设置对比度
     */
    public boolean setContrast(int value) {
        return mPictureManager.setContrast(value);

    }

    /**
     * 设置当前输入源
     * ATV/DVBC/DTMB 通过Silo切换，其他信号源通过广播切换
     */
    public boolean setCurrentInputSource(int source) {
        String str1;
        Log.d(TAG, "setCurrentInputSource source is :" + source);
        // The current source and standard are read before mCurrentSource is replaced, so the skip
        // checks below compare against what is playing now. The requested id is recorded even if
        // no switch follows.
        int currentSource = mSourceManager.getCurrentInputSource();
        int dtvStandardType = mDtvManager.getDtvStandardType();
        mCurrentSource = source;
        if (source == 257) {
            // Source 257 takes the ATV branch, and the Silo switch is skipped only when
            // SourceService reports the current source's type as 256.
            if (mSourceService.getInputSourceType(currentSource) != 256) {
                mSourceService.switchToSiloAndChannelBroad("ATV");
            } else {
                str1 = "currentSource is Atv, needn't set Atv source";
                Log.d(TAG, str1);
            }

        }  else if(source == 513 ){
            currentSource = mSourceManager.getCurrentInputSource();
            int inputSourceType = mSourceService.getInputSourceType(currentSource);
            dtvStandardType = mDtvManager.getDtvStandardType();
            // Both values are read again here. The DVBC switch is skipped only when the type is
            // 512 and the standard is 400; for example, type 512 with standard 600 still switches.
            if ((inputSourceType != 512)
                    || dtvStandardType != 400) {
                mSourceService.switchToSiloAndChannelBroad("DVBC");
            } else {
                str1 = "currentSource is Dtv, and dtvStandardType is EnumConstants.ChannelSource.TCS_DVBC, needn't set source and set standardtype";
                Log.d(TAG, str1);
            }

        } else if (source == 514) {
            currentSource = mSourceManager.getCurrentInputSource();
            int inputSourceType = mSourceService.getInputSourceType(currentSource);
            dtvStandardType = mDtvManager.getDtvStandardType();
            // The DTMB switch is skipped only for type 512 with standard 600, so a source of type
            // 512 with standard 400 still switches.
            if ((inputSourceType != 512)
                    || dtvStandardType != 600) {
                mSourceService.switchToSiloAndChannelBroad("DTMB");
            } else {
                str1 = "currentSource is Dtv, and dtvStandardType is EnumConstants.ChannelSource.TCS_DTMB, needn't set source and set standardtype";
                Log.d(TAG, str1);
            }
            // DTMB 使用数字输入源 513
            mCurrentSource = 513;
        }else {
            // Any other id goes out as a broadcast carrying it in silo_input_src_id, and the
            // actual switch is left to whatever receives it.
            Intent intent = new Intent("com.jamdeo.tv.policy.SILO_SWITCH_EVENT");
            intent.putExtra("silo_input_src_id", source);
            mContext.sendBroadcast(intent);
        }
        Log.d(TAG, "set mCurrentSource_1=" + mCurrentSource);
        // Returns true on every path, including skipped switches and broadcasts, so the result
        // does not show whether the input changed.
        return true;
    }

    /**
     * 设置动态对比度
     */
    public boolean setDynamicContrast(boolean dynamicContrast) {
        int enable;
        if (dynamicContrast){
          enable = 1;
        } else {
          enable = 0;
        }
        return mPictureManager.setDynamicContrast(enable);

    }

    /**
     * 设置EQ值
     */
    public boolean setEqualizerValue(int[] arrayGain) {
        return mAudioManager.setEqualizerValue(arrayGain);

    }

    /**
     * 设置伽马值
     */
    public boolean setGammaMode(int value) {
        return mPictureManager.setGammaMode(value);

    }

    /**
     * 设置信号源无信号待机时长
     * 小于30（0除外）视为无效参数
     */
    public boolean setNoSignal(int time) {
        // Rejects negatives and 1 to 29, so -5 and 10 both return false, while 0 and any value
        // from 30 up are stored. The result is putInt's own success flag.
        if (time < 30 && time != 0) {
            Log.e(TAG, "setNoSignal param invalid!param = " + time);
            return false;
        }
        return Settings.System.putInt(mContext.getContentResolver(), SETTING_NO_SIGNAL_TIME, time);
    }

    /**
     * 设置信号源无信号待机，调用setNoSignal(int time)
     */
    public boolean setNoSignalStandby(int time) {
        return setNoSignal(time);
    }

    /**
     * 信号源无信号待机开关，始终支持
     */
    public boolean setNoSignalStandbyEnable(boolean enable) {
        Log.e(TAG, "NoSignalStandby always support!");
        return true;
    }

    /**
     * 设置饱和度
     */
    public boolean setSaturation(int saturation) {
        return mPictureManager.setSaturation(saturation);

    }

    /**
     * 设置信号源输出窗口
     *
     * @param rect 窗口信息
     */
    public boolean setSourceWindow(Rect rect) {
        return mSourceManager.setScreenOutputRect(rect);
    }

    /**
     * 不经过Silo直接切换输入源
     * DVBC/DTMB 同时设置数字频道标准
     */
    public boolean setSourceWithoutSilo(int source) {
        mCurrentSource = source;
        // Unlike setCurrentInputSource, this never checks the current source or standard and calls
        // the source manager on every request, so passing the same id sets the input again.
        if (source == 257) {
            mSourceManager.setCurrentInputSource(257);

        } else if (source == 513){
            mSourceManager.setCurrentInputSource(513);
            mDtvManager.setDtvStandardType(400);
        } else if (source == 514) {
            // Sources 514 and 513 both select input 513 and differ only in the DTV standard, 600
            // versus 400. The input is set before the standard.
            mSourceManager.setCurrentInputSource(513);
            mDtvManager.setDtvStandardType(600);
            mCurrentSource = 513;

        }  else {
            mSourceManager.setCurrentInputSource(source);
        }
        Log.d(TAG, "set mCurrentSource_2=" + mCurrentSource);
        return true;
    }

    /**
     * 设置开机频道
     */
    public boolean setStartupChannel(int chNum) {
        return mSourceService.setStartupChannel(chNum);
    }

    /**
     * 设置开机信号源
     */
    public boolean setStartupInputSource(int source) {
        return mSourceManager.setStartupInputSource(source);
    }

    /**
     * 设置画面显示比例
     */
    public boolean setZoomMode(int mode) {
        return mPictureManager.setZoomMode(mode);

    }

}
