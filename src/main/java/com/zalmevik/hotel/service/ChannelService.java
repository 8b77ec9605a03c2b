/*
 * Wraps the platform's TV managers so hotel code can list channels, read and set the start-up
 * channel, and switch channels by number. Each channel list is built on demand from the shared
 * ChannelManager, using the current input source and DTV standard, and copied into
 * HotelChannelInfo entries whose channel number is the ChannelData index. The start-up channel
 * methods translate between those channel numbers and positions in that list before calling the
 * ATV or DTV manager. Switching posts the chosen ChannelData to a handler on the main looper. The
 * constructor must run first, since it fetches the managers and starts the ChannelManager
 * singleton.
 */
package com.zalmevik.hotel.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zalmevik.hotel.HotelChannelInfo;
import com.zalmevik.hotel.data.ChannelData;
import com.zalmevik.hotel.manager.ChannelManager;
import com.jamdeo.tv.AtvManager;
import com.jamdeo.tv.DtvManager;
import com.jamdeo.tv.SourceManager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import unnamed.ChannelHandler;
import unnamed.OutlineSupport;

public class ChannelService {

    /**
     * Gates only the summary logs in getStartUpChannel and setStartUpChannel; it is not final, so
     * it can be flipped at runtime.
     */
    private static boolean DEBUG = true;
    public static final String TAG = "hotelsdk_ChannelService";

    public static final String PKG = "com.jamdeo.tv.livetv";

    public Context mContext;
    /**
     * The process-wide singleton from ChannelManager.getInstance, shared with any other holder of
     * that instance.
     */
    public ChannelManager mChannelManager;
    private DtvManager mDtvManager;
    private AtvManager mAtvManager;
    private SourceManager mSourceManager;
    /**
     * Bound to the main looper, so messages from switchToChannel are handled on the main thread
     * whatever thread calls it.
     */
    private Handler mThreadHandler;

    public ChannelService(Context context) {
        mContext = context;
        mDtvManager = com.jamdeo.tv.TvManager.getInstance().getDtvManager(mContext);
        mAtvManager = com.jamdeo.tv.TvManager.getInstance().getAtvManager(mContext);
        mSourceManager = com.jamdeo.tv.TvManager.getInstance().getSourceManager(mContext);
        mChannelManager = ChannelManager.getInstance(context);
        // Started here, before any list or lookup request goes through this service.
        mChannelManager.start();
        mThreadHandler = new ChannelHandler(this, Looper.getMainLooper());
    }

    /**
     * Builds the list from getChannelsList, which depends only on the current source and DTV
     * standard, not on this method's name; an empty channel list gives an empty result.
     */
    public List<HotelChannelInfo> getAtvChannelList() {
        List<HotelChannelInfo> mChannelInfolist = new ArrayList<HotelChannelInfo>();
        LinkedList<ChannelData> channelDataList = getChannelsList();
        for (ChannelData channelData : channelDataList) {
            HotelChannelInfo hotelChannelInfo = new HotelChannelInfo();
            // The channel number stored is the ChannelData index, and the start-up channel methods
            // below match and return this same value.
            hotelChannelInfo.setChannelNumber(channelData.getIndex());
            hotelChannelInfo.setChannelName(channelData.getName());
            mChannelInfolist.add(hotelChannelInfo);
        }

        Log.d(TAG, "ChannelData" + channelDataList + " HotelChannelInfo:" + mChannelInfolist);
        for (int i = 0; i < mChannelInfolist.size(); i++) {
            HotelChannelInfo info = mChannelInfolist.get(i);
            Log.d(TAG, "number:" + info.getChannelNumber()
                + " name:" + info.getChannelName());
        }
        return mChannelInfolist;
    }

    /**
     * Reads the source and the DTV standard on every call, so the list follows whatever the TV is
     * on at that moment.
     */
    public LinkedList<ChannelData> getChannelsList() {
        int curSource = mSourceManager.getCurrentInputSource();
        int dtvType = mDtvManager.getDtvStandardType();
        return mChannelManager.getChannelListAll(curSource, dtvType);
    }

    /**
     * Same mapping as getAtvChannelList, minus the whole-list log line.
     */
    public List<HotelChannelInfo> getDtvChannelList() {
        List<HotelChannelInfo> mChannelInfolist = new ArrayList<HotelChannelInfo>();
        LinkedList<ChannelData> channelDataList = getChannelsList();
        for (ChannelData channelData : channelDataList) {
            HotelChannelInfo hotelChannelInfo = new HotelChannelInfo();
            hotelChannelInfo.setChannelNumber(channelData.getIndex());
            hotelChannelInfo.setChannelName(channelData.getName());
            mChannelInfolist.add(hotelChannelInfo);
        }
        for (int i = 0; i < mChannelInfolist.size(); i++) {
            HotelChannelInfo info = mChannelInfolist.get(i);
            Log.d(TAG, "number:" + info.getChannelNumber()
                + " name:" + info.getChannelName());
        }
        return mChannelInfolist;
    }

    /**
     * Collapses the manager's value to 1 for 600 and 0 for anything else, the same 1/0 convention
     * ChannelUtils.setDtvStandardType accepts.
     */
    public int getDtvStandardType() {
        int dtvStandardType = mDtvManager.getDtvStandardType();
        OutlineSupport.logValue(dtvStandardType, "getDtvStandardType:", TAG);
        if (dtvStandardType == 600) {
            return 1;
        }
        return 0;
    }

    /**
     * Returns 0 when a manager is missing, the source is neither 257 nor 513 or 514, or the
     * manager's start-up index is not a position in the list; dtvType stays 600 in the log unless
     * the source is digital.
     */
    public int getStartUpChannel() {
        int channelNum = 0;
        int dtvType = 600;
        int channelIndex = -1;
        int curSource = mSourceManager.getCurrentInputSource();
        List<HotelChannelInfo> channelList = new ArrayList<HotelChannelInfo>();
        if (mAtvManager == null || mDtvManager == null) {
            Log.d(TAG, "Atv or Dtv manager is not availbale.");
            return channelNum;
        }
        // Example: on source 513 with list numbers 5, 7, 9 and a manager start-up index of 1, the
        // result is 7.
        if (curSource == 257) {
            channelList.addAll(getAtvChannelList());
            channelIndex = mAtvManager.getStartUpChannel();
        } else if (curSource == 513 || curSource == 514) {
            dtvType = mDtvManager.getDtvStandardType();
            channelList.addAll(getDtvChannelList());
            channelIndex = mDtvManager.getStartUpChannel(dtvType);
        } else {
            Log.e(TAG, "wrong source for get start up channel");
        }
        // The manager's start-up index is used directly as a list position; -1 (none set) or an
        // index outside the list leaves 0.
        if (channelIndex >= 0 && channelIndex < channelList.size()) {
            channelNum = channelList.get(channelIndex).getChannelNumber();
        }
        if(DEBUG)
            Log.d(TAG, "setBootChannel currentSource:"+curSource
                    + " dtvType:"+dtvType
                    + " channelNum:"+channelNum);
        return channelNum;

    }

    public void refreshChannelList() {
        // Later calls to getChannelsList query getChannelListAll again, so they see whatever this
        // refresh produced.
        mChannelManager.refreshChannelList();
    }

    /**
     * The inverse of getStartUpChannel: finds the list position of channelNum and hands that
     * position to the manager. Example: list numbers 5, 7, 9 and channelNum 9 give index 2, so
     * setStartUpChannel(2, false) is called. Returns false on a missing manager, an unhandled
     * source, no match, or a false result from the manager.
     */
    public boolean setStartUpChannel(int channelNum) {
        int channelIndex = -1;
        int dtvType = 600;
        int curSource = mSourceManager.getCurrentInputSource();
        List<HotelChannelInfo> channelList = new ArrayList<HotelChannelInfo>();
        boolean result = false;
        if (mAtvManager == null || mDtvManager == null) {
            Log.d(TAG, "Atv or Dtv manager is not availbale.");
            return result;
        }
        if (curSource == 257) {
            channelList.addAll(getAtvChannelList());
            // Takes the first entry whose number matches; when none matches, channelIndex stays -1
            // and nothing is set.
            for (int i = 0; i < channelList.size(); i++) {
                int tmpNum = channelList.get(i).getChannelNumber();
                if (tmpNum == channelNum) {
                    channelIndex = i;
                    break;
                }
            }
            // The && short-circuits, so the manager is not called when no entry matched.
            result = channelIndex >= 0 && mAtvManager.setStartUpChannel(channelIndex, false);
        } else if (curSource == 513 || curSource == 514) {
            channelList.addAll(getDtvChannelList());
            for (int i = 0; i < channelList.size(); i++) {
                int tmpNum = channelList.get(i).getChannelNumber();
                if (tmpNum == channelNum) {
                    channelIndex = i;
                    break;
                }
            }
            // The standard is read only after the search and passed along with the index, so the
            // DTV manager is told which standard's list the index refers to.
            dtvType = mDtvManager.getDtvStandardType();
            result = channelIndex >= 0 && mDtvManager.setStartUpChannel(channelIndex, false, dtvType);
        } else {
            Log.e(TAG, "wrong source for set start up channel");
        }
        if(DEBUG)
            Log.d(TAG, "setBootChannel currentSource:"+curSource
                    + " dtvType:"+dtvType
                    + " channelNum:"+channelNum
                    + " channelIndex:"+channelIndex
                    + " result:"+result);
        return result;
    }

    public int switchChannelWithInfo(int source, int tuner, int serviceId, int originalNumber,
            int value) {
        // Pure pass-through; the return value is whatever the channel manager reports.
        return mChannelManager.switchChannelWithInfo(
                source, tuner, serviceId, originalNumber, value);

    }

    /**
     * Negative numbers are ignored, and 0 is returned in every case, so callers cannot tell
     * whether a switch was posted.
     */
    public int switchToChannel(int number) {
        OutlineSupport.logValue(number, "enter switchToChannel, channel Number is ", TAG);
        if (number >= 0) {
            int source = mSourceManager.getCurrentInputSource();
            // The tuner argument is the DTV standard value, not a separate tuner query.
            int tuner = mDtvManager.getDtvStandardType();
            ChannelData channelData = mChannelManager.getChannelInfo(source, tuner, number, true);
            Log.i(TAG, "switch by index true source " + source + " tuner " + tuner);
            Log.i(TAG, "switch by index info " + (channelData == null ? -1 : channelData.getNumber()));
            // The lookup runs first with the flag true and, only when that gives null, again with
            // false.
            channelData = channelData == null ? mChannelManager.getChannelInfo(source, tuner, number, false) : channelData;
            // Posts what=1 with the ChannelData as obj; it may still be null here if both lookups
            // failed, and ChannelHandler receives it on the main looper.
            mThreadHandler.sendMessage(mThreadHandler.obtainMessage(
                    1, 0, 0, channelData));
        }
        return 0;
    }

}
