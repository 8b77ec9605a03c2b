/*
 * Exposes channel operations for the TV: switching, channel lists, the startup channel, the DTV
 * standard, list import and export, and auto scans. The constructor takes the ATV, DTV and source
 * managers from the shared TvManager and builds a ChannelService, refreshing its channel list
 * once. Selection, list and startup queries go through that service. Loads and saves from a path
 * choose between ChannelUtils USB import or export and the matching ATV or DTV manager call,
 * according to the PRD 4.12 flag in HotelConfiguration. Scans hand a fixed code to
 * ChannelUtils.TvAutoScan.
 */
package com.zalmevik.hotel;

import android.content.Context;

import com.zalmevik.hotel.data.HotelConfiguration;
import com.zalmevik.hotel.service.ChannelService;
import com.zalmevik.hotel.utils.ChannelUtils;
import com.jamdeo.tv.AtvManager;
import com.jamdeo.tv.DtvManager;
import com.jamdeo.tv.SourceManager;
import com.jamdeo.tv.TvManager;
import com.jamdeo.tv.atv.IAtvListener;
import com.jamdeo.tv.common.AbstractChannelInfo;
import com.jamdeo.tv.dtv.IDtvListener;

import java.util.List;

import unnamed.DefaultAtvListener;
import unnamed.DefaultDtvListener;

/**
 * HotelChannelManager
 * 提供频道、扫台、频点锁定等相关能力
 */
public class HotelChannelManager {
    private static final String TAG = HotelChannelManager.class.getSimpleName();
    private DtvManager mDtvManager;
    private AtvManager mAtvManager;
    private SourceManager mSourceManager;
    Context mContext;
    private static boolean DEBUG = true;
    protected Callbacks mScannerCallbackListener = null;

    private IAtvListener mAtvListener = new DefaultAtvListener();
    protected IDtvListener mDtvListener = new DefaultDtvListener();
    private ChannelService mChannelService;

    public HotelChannelManager(Context context){
        mDtvManager = TvManager.getInstance().getDtvManager(context);
        mAtvManager = TvManager.getInstance().getAtvManager(context);
        mSourceManager = TvManager.getInstance().getSourceManager(context);
        mContext = context;
        mChannelService = new ChannelService(context);
        // This is the only refresh this class triggers, and the list getters and USB export below
        // read ChannelService's list without refreshing it first.
        mChannelService.refreshChannelList();
    }

    /**
     * 基于ATV模拟节目序号切台
     */
    public int AtvselectChannel(int channelNumber){
        // ATV and DTV selection share ChannelService.switchToChannel, so the number goes through
        // unchanged whichever method is called, and the service decides how to interpret it.
        return mChannelService.switchToChannel(channelNumber);
    }

    /**
     * 基于DTV数字节目编号序号切台
     */
    public int DtvselectChannel(int channelNumber){
        return mChannelService.switchToChannel(channelNumber);
    }

    /**
     * 返回模拟频道源信息
     */
    public List<HotelChannelInfo> getAtvChannelList(){
        return mChannelService.getAtvChannelList();
    }

    /**
     * 返回数字频道源信息
     */
    public List<HotelChannelInfo> getDtvChannelList(){
        return mChannelService.getDtvChannelList();
    }

    /**
     * 获取当前数字频道标准
     */
    public int getDtvStandardType() {
        return mChannelService.getDtvStandardType();
    }

    /**
     * 获取当前开机台
     */
    public int getStartUpChannel(){
        return mChannelService.getStartUpChannel();
    }

    /**
     * 加载模拟源数据
     * 调用 atvManager.loadChannelListFromFile()
     */
    public boolean loadAtvChannelList(){
        return mAtvManager.loadChannelListFromFile();
    }

    /**
     * 从指定路径加载模拟频道列表
     * 调用 atv.loadCustomChannelsInfoFromFile(path)
     * 支持PRD 4.12时调用 ChannelUtils.importChannelListfromUsb(path,mContext);
     */
    public boolean loadAtvChannelListFromPath(String path){
        // The flag is read on each call. When it is set, the file is imported through ChannelUtils
        // with the stored context instead of being read by the ATV manager.
        if (HotelConfiguration.getInstance().isPRD_4_12_Support()) {
            return ChannelUtils.importChannelListfromUsb(path,mContext);
        } else {
            return mAtvManager.loadCustomChannelsInfoFromFile(path);
        }
    }

    /**
     * 加载数字源数据
     * 调用 dtvManager.loadChannelListFromFile()
     */
    public boolean loadDtvChannelList(){
       return mDtvManager.loadChannelListFromFile();
    }

    /**
     * 从指定路径加载数字频道列表
     * 调用 dtvManager.loadCustomChannelsInfoFromFile(path)
     * 支持PRD 4.12时调用 ChannelUtils.importChannelListfromUsb(path,mContext);
     */
    public boolean loadDtvChannelListFromPath(String path){
        if (HotelConfiguration.getInstance().isPRD_4_12_Support()) {
            // With the flag set this takes the same route as loadAtvChannelListFromPath, so the
            // two only differ when the flag is off.
            return ChannelUtils.importChannelListfromUsb(path,mContext);
        } else {
            return mDtvManager.loadCustomChannelsInfoFromFile(path);
        }
    }

    /**
     * 保存模拟源数据
     * 调用 atv.saveChannelListToFile()
     */
    public boolean saveAtvChannelList(){
        return mAtvManager.saveChannelListToFile();
    }

    /**
     * 保存模拟频道列表至指定路径
     * 调用 atv.saveCustomChannelsInfoToFile(path)
     * 支持PRD 4.12时调用 ChannelUtils.exportChannelListToUsb(path, channelList);
     */
    public boolean saveAtvChannelListFromPath(String path){
        if (HotelConfiguration.getInstance().isPRD_4_12_Support()) {
            // With the flag set, the export writes ChannelService's full channel list rather than
            // an ATV-only one, so this and saveDtvChannelListFromPath write the same data for the
            // same path.
            return ChannelUtils.exportChannelListToUsb(path,mChannelService.getChannelsList());
        } else {
            return mAtvManager.saveCustomChannelsInfoToFile(path);
        }
    }

    /**
     * 保存数字源数据
     * 调用 dtvManager.saveChannelListToFile()
     */
    public boolean saveDtvChannelList(){
       return mDtvManager.saveChannelListToFile();
    }

    /**
     * 保存数字频道列表至指定路径
     * 调用 dtvManager.saveCustomChannelsInfoToFile(path)
     * 支持PRD 4.12时调用 ChannelUtils.exportChannelListToUsb(path, channelList);
     */
    public boolean saveDtvChannelListFromPath(String path){
        if (HotelConfiguration.getInstance().isPRD_4_12_Support()) {
            return ChannelUtils.exportChannelListToUsb(path,mChannelService.getChannelsList());
        } else {
            return mDtvManager.saveCustomChannelsInfoToFile(path);
        }
    }

    /**
     * 设置当前数字频道标准
     */
    public int setDtvStandardType(int Type) {
        // The standard is set through ChannelUtils with the context, while getDtvStandardType
        // reads it through ChannelService, so setting and reading take different routes.
        return ChannelUtils.setDtvStandardType(Type, mContext);
    }

    /**
     * 设置开机台
     */
    public boolean setStartUpChannel(int channelId){
        return mChannelService.setStartUpChannel(channelId);
    }

    /**
     * 模拟源扫台
     */
    public boolean startAtvAutoScan(){
        // Always passes scan code 6, and the result is whatever TvAutoScan returns for starting
        // the scan.
        return ChannelUtils.TvAutoScan(mContext, 6);
    }

    /**
     * 数字源扫台
     */
    public boolean startDtvAutoScan(int standard){
        // A standard of 0 selects scan code 8 and any other value selects 11; for example,
        // startDtvAutoScan(3) scans with 11.
        return ChannelUtils.TvAutoScan(mContext, standard == 0 ? 8 : 11);
    }

    /**
     * 非扫台锁频
     */
    public int switchChannelWithInfo(int frequency, int param, int modulation, int fec, int flags) {
        // Tunes straight to the given frequency and parameters without a scan, passing all five
        // values unchanged and returning the service's int result as is.
        return mChannelService.switchChannelWithInfo(frequency, param, modulation, fec, flags);
    }

    /**
     * scan 监听类
     */
    public interface Callbacks {

        public void notifyScanStarted();

        public void notifyScanCanceled();

        public void notifyScanProgress(AbstractChannelInfo channel);

        public void notifyPFEventInfoUpdate();
        /**
         * Overload of the no-argument PF update that also carries an index.
         */
        public void notifyPFEventInfoUpdate(int index);
        public void notifyScheduledEventInfoUpdate(int index);
        public void notifyScanFrequency(int freq);

        public void notifyScanCompleted();

        public void notifyScanError();

        public void notifyScanUserIntervention(int type, int index, int value);

        public void notifyChannelSelect(int channel, int event);

        public void notifyScanPercentageProgress(int progress, int freq);

    }
}
