/*
 * Keeps an in-memory copy of the channel table, split by source and tuner mode, and routes channel
 * switches to the ATV, DTV and system managers. getAllChannels reads every row from the channel
 * content provider and tags each one with a source and tuner-mode code. refreshChannelList turns
 * those rows into four lists that share mChannelLock. start() creates a worker thread and a
 * content observer that drive later refreshes, and stop() tears them down and empties the lists.
 * The lookup and next/previous methods only read those lists, so they return null or nothing
 * useful until a refresh has filled them.
 */
package com.zalmevik.hotel.manager;

import android.content.Context;
import android.database.Cursor;
import android.os.HandlerThread;
import android.util.Log;

import com.zalmevik.hotel.data.ChannelData;
import com.zalmevik.hotel.data.EpgDataConstants;
import com.jamdeo.tv.AtvManager;
import com.jamdeo.tv.DtvManager;
import com.jamdeo.tv.SourceManager;
import com.jamdeo.tv.SystemManager;
import com.jamdeo.tv.TvManager;

import java.util.Iterator;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ChannelListHandler;
import unnamed.ChannelDataObserver;

/**
 * Caches the channel table by type. mChannels holds every cached channel, hidden ones included,
 * while mAtvChannels, mDvbcChannels and mDtmbChannels hold only the non-hidden ones. The getters
 * return these same list objects, which refreshChannelList clears and refills in place.
 */
public class ChannelManager {

    /**
     * Also serves as the monitor in getInstance and as the name of the worker thread that start()
     * creates.
     */
    public static final String TAG = "hotelsdk_ChannelManager";

    /**
     * Guarded by mChannelLock, like the three lists below, which are refilled in place and never
     * replaced.
     */
    private LinkedList<ChannelData> mChannels = new LinkedList<>();
    private LinkedList<ChannelData> mAtvChannels = new LinkedList<>();
    private LinkedList<ChannelData> mDvbcChannels = new LinkedList<>();

    private LinkedList<ChannelData> mDtmbChannels = new LinkedList<>();

    /**
     * mInstance is the lazily built singleton. mTvDataObserver is non-null only between start()
     * and stop().
     */
    private static ChannelManager mInstance; private ChannelDataObserver mTvDataObserver;
    /**
     * Public and set to null by stop(), so callers must check it before use, as
     * refreshChannelListAsync does.
     */
    public ChannelListHandler mAllHandler;

    private HandlerThread mAllThread;

    /**
     * Held while the lists are cleared and refilled and while they are searched, so readers never
     * see a half-built list.
     */
    private final Object mChannelLock = new Object();

    private SourceManager mSourceManager;
    private DtvManager mDtvManager;
    private AtvManager mAtvManager;
    private SystemManager mSystemManager;

    private Context mContext;

    /**
     * Gets each TV subsystem manager once from TvManager with the given context, and keeps them
     * for the life of the singleton.
     */
    private ChannelManager(Context context) {
        this.mContext = context; mDtvManager = TvManager.getInstance().getDtvManager(mContext);
        mAtvManager = TvManager.getInstance().getAtvManager(mContext);
        mSourceManager = TvManager.getInstance().getSourceManager(mContext);

        mSystemManager = TvManager.getInstance().getSystemManager(mContext);
    }

    /**
     * Getting Channel Manager.
     * @param context Indicates the context.
     * @return ChannelManager
     */


    public static ChannelManager getInstance(Context context) {

        // Only the context passed on the first call is kept. Later calls return the existing
        // instance and ignore their argument.
        if (null == mInstance) {

            synchronized (TAG) {
                mInstance = new ChannelManager(context);
            }
        }
        return mInstance;
    }

    /**
     * selectChannel.
     * @param channelIndex Indicates Channelindex.
     * @return int
     */


    private int switchAtvChannel(int channelIndex) {
        Log.i(TAG, "switch atv channel " + channelIndex);

        return mAtvManager.selectChannel(channelIndex);
    }

    private int switchDtvChannel(int channelIndex) {
        Log.i(TAG, "switch dtv channel " + channelIndex);
        return mDtvManager.selectChannel(channelIndex);
    }

    // The low byte of the source type is masked off: 256 is ATV, 512 is DTV.
    private LinkedList<ChannelData> getCurrentChannelList(int sourceType, int servicetype) {
        int inputSource = sourceType & ~0xff; LinkedList<ChannelData>
                list = null;
        if (inputSource == 256) {
            list = mAtvChannels;
        } else if (inputSource == 512) {

            // Only a masked source of 512 looks at servicetype: 600 selects mDtmbChannels, 400
            // selects mDvbcChannels, and any other value gives null. For example, sourceType 513
            // masks to 512, and with servicetype 400 it returns mDvbcChannels.
            if (servicetype == 600) {
                list = mDtmbChannels;
            } else if (servicetype == 400) {
                list = mDvbcChannels;
            }
        }
        return list;
    }

    /**
     * 获得所有频道。
     * @return Channel List.
     */

    public LinkedList<ChannelData> getAllChannels() {
        // A new list is built on each call, so callers can change it without touching the cache.
        LinkedList<ChannelData> allChannelList = new LinkedList<>();

        // The selection "1 = 1" matches every row, and sorting by channel_index fixes the order
        // that every cached list and the next/previous walks follow.
        Cursor channelsCur =
                mContext.getContentResolver().query(EpgDataConstants.Channels.CONTENT_URI, ChannelData.projection,
                        "1 = 1", null, "channel_index");

        Log.i(TAG, "start get all channels");

        // A null or closed cursor gives an empty list, and refreshChannelList then simply empties
        // all caches.
        if (channelsCur == null || channelsCur.isClosed()) {

            return allChannelList;
        }

        Log.i(TAG, "get all channels count is " + channelsCur.getCount());

        if (channelsCur.moveToFirst()) {

            // Column positions are looked up once, before the row loop, rather than once per row.
            int idIndex = channelsCur.getColumnIndex("_id"); int cloudIdIndex =
                    channelsCur.getColumnIndex("cloud_id"); int channelNameIndex =
                    channelsCur.getColumnIndex("name"); int localChannelNameIndex =
                    channelsCur.getColumnIndex("local_name"); int
                    channelNumberIndex = channelsCur.getColumnIndex("number"); int
                    channelIndex = channelsCur.getColumnIndex("channel_index"); int
                    logoUrlIndex = channelsCur.getColumnIndex("logo_url"); int
                    channelFavIndex = channelsCur.getColumnIndex("is_favorite"); int
                    analogIndex = channelsCur.getColumnIndex("analog"); int
                    tunerModeIndex = channelsCur.getColumnIndex("tuner_mode"); int lcnIndex =
                    channelsCur.getColumnIndex("lcn"); int hiddenIndex =
                    channelsCur.getColumnIndex("is_hidden");

            // moveToFirst was already called, so this loop visits each row once. moveToNext at the
            // end of the body advances it until isAfterLast.
            while (!channelsCur.isAfterLast()) {

                int id = channelsCur.getInt(idIndex); int cloudId = channelsCur.getInt(cloudIdIndex);

                String channelName = channelsCur.getString(channelNameIndex); String localChannelName
                        = channelsCur.getString(localChannelNameIndex); int channelNo =
                        channelsCur.getInt(channelNumberIndex); int index =
                        channelsCur.getInt(channelIndex);
                String iconUrl = channelsCur.getString(logoUrlIndex); int isFavoriteValue =
                        channelsCur.getInt(channelFavIndex);
                int isAnalog = channelsCur.getInt(analogIndex); int tunerMode =
                        channelsCur.getInt(tunerModeIndex);

                int lcn = channelsCur.getInt(lcnIndex); int hidden =
                        channelsCur.getInt(hiddenIndex);

                // A tuner_mode of 1 becomes 400, which refreshChannelList files under
                // mDvbcChannels. Any other value becomes 600, filed under mDtmbChannels.
                if (1 == tunerMode) {
                    tunerMode = 400;
                } else {

                    tunerMode = 600;

                }

                // Any positive analog flag gives source 257 and anything else gives 513. After the
                // low byte is masked off, these are the 256 and 512 that switchChannel and
                // getCurrentChannelList test for.
                int source =
                        isAnalog > 0 ? 257 :
                        513;

                ChannelData channelData = new ChannelData(); channelData.setChannelId(id);
                channelData.setCloudId(cloudId); channelData.setName(channelName);
                channelData.setLocalName(localChannelName); channelData.setNumber(channelNo);
                channelData.setIndex(index);
                channelData.setLogoUrl(iconUrl); channelData.setIsFavorite(isFavoriteValue);
                channelData.setIsHidden(hidden); channelData.setLcn(lcn); channelData.setSource(source); channelData.setTunerMode(tunerMode); allChannelList.add(channelData); channelsCur.moveToNext(); } } channelsCur.close(); return allChannelList;
    }

    /**
     * getChannelInfo.
     * @param source Indicates Source.
     * @param channelNo Indicates ChannelNo.
     * @return ChannelData
     */

    public ChannelData getChannelInfo(int source, int channelNo) {

        Log.i(TAG, " get channel info " + source + " " + channelNo);

        // An empty mChannels means no refresh has cached anything yet, so this returns null
        // without taking the lock.
        if (mChannels.size() > 0) {
            synchronized (mChannelLock) {
                // The one-argument getChannelList takes 257, 400 or 600. Any other source gives
                // null, and so does this method.
                LinkedList<ChannelData> list = getChannelList(source);

                if (null != list) {
                    for (ChannelData data : list) {

                        // Matches on the channel number, and the first match in channel_index
                        // order wins.
                        if (data.getNumber() == channelNo) {
                            return data;
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * getNextChannel.
     * @param source Indicates Source.
     * @param channelNo Indicates ChannelNo.
     * @return ChannelData
     */

    public ChannelData getNextChannel(int source, int channelNo) {
        // Uses the one-argument lookup, so source must be 257, 400 or 600. With no list, or an
        // empty one, the result is null.
        ChannelData channel = null; LinkedList<ChannelData> list = getChannelList(source);
        if (list != null && list.size() > 0) { synchronized (mChannelLock) {
                boolean find = false; int currentIndex = -1; Iterator<ChannelData>
                        it = list.iterator();

                // Finds the position of channelNo. If it is missing, the loop leaves channel
                // pointing at the last element and currentIndex at size - 1.
                while (it.hasNext()) {
                    channel = it.next();
                    currentIndex++;

                    if (channel.getNumber() == channelNo) {
                        find = true;
                        break;

                    }
                }

                // When channelNo is not in the list, the result is the first non-hidden channel.
                // If every channel is hidden, it is the last one.
                Log.i(TAG, "get next " + channelNo + " index " + currentIndex); if (!find) { Log.i(TAG, "no exist channel, find the first"); it = list.iterator(); while (it.hasNext()) {
                        channel = it.next();

                        if (!channel.isHidden()) {

                            break;
                        }
                    }

                } else {
                    // Walks forward in a circle from the slot after the current one. Setting i to
                    // -1 and then running ++i wraps to 0. Example: size 3 and current 2 give i =
                    // 3, then -1, then 0, so index 0 is checked next. If every other channel is
                    // hidden, the loop stops back at currentIndex and returns the current channel.
                    int i = currentIndex + 1;

                    while (i != currentIndex) {

                        if (i >= list.size()) {
                            i = -1;

                        } else {
                            ChannelData candidate = list.get(i);

                            if (!candidate.isHidden()) {
                                channel = candidate;
                                break;
                            }

                        }

                        ++i;
                    }
                }
            }
        }

        if (channel == null) { Log.e(TAG, "can not find the next channel");

        } else {
            Log.i(TAG, "the next channel is " + channel.getNumber() + " " + channel.getName());
        }
        return channel;
    }

    /**
     * getPreviousChannel.
     * @param source Indicates Source.
     * @param channelNo Indicates ChannelNo.
     * @return ChannelData
     */

    public ChannelData getPreviousChannel(int source, int channelNo) {
        // Mirrors getNextChannel but walks backwards. The lookup rules and the fallback when
        // channelNo is missing are the same.
        ChannelData channel = null; LinkedList<ChannelData> list = getChannelList(source);
        if (list != null && list.size() > 0) { synchronized (mChannelLock) {
                boolean find = false; int currentIndex = -1; Iterator<ChannelData>
                        it = list.iterator();

                while (it.hasNext()) {
                    channel = it.next();
                    currentIndex++;

                    if (channel.getNumber() == channelNo) {
                        find = true;
                        break;

                    }
                }

                Log.i(TAG, "get previous " + channelNo + " index " + currentIndex); if (!find) { Log.i(TAG, "no exist channel, find the first"); it = list.iterator(); while (it.hasNext()) {
                        channel = it.next();

                        if (!channel.isHidden()) {

                            break;
                        }
                    }

                } else {
                    // Walks backward in a circle. Below 0, i is set to list.size() and --i makes
                    // it the last slot. Example: size 3 and current 0 give i = -1, then 3, then 2.
                    // With size 1 the walk comes straight back to the current channel.
                    int i = currentIndex - 1;

                    while (i != currentIndex) {

                        if (i < 0) {
                            i = list.size();

                        } else {
                            ChannelData candidate = list.get(i);

                            if (!candidate.isHidden()) {
                                channel = candidate;
                                break;
                            }

                        }

                        --i;
                    }
                }
            }
        }

        if (channel == null) { Log.e(TAG, "can not find the previous channel");

        } else {
            Log.i(TAG, "the previous channel is " + channel.getNumber() + " " + channel.getName());
        }
        return channel;
    }

    /**
     * getNextChannel.
     * @param source Indicates Source.
     * @param servicetype Indicates Tuner.
     * @param channelIndex Indicates ChannelNo.
     * @return ChannelData
     */

    public ChannelData getNextChannel(int source, int servicetype, int channelIndex) {
        // Unlike the two-argument version, the list comes from getChannelList(sourceType, tuner).
        // That needs exactly 257, or 513 with a tuner of 400 or 600. The parameter channelIndex is
        // still compared with getNumber().
        ChannelData channel = null; LinkedList<ChannelData> list = getChannelList(source,
                servicetype); if (list != null && list.size() > 0) { synchronized (mChannelLock) {
                boolean find = false; int currentIndex = -1; Iterator<ChannelData>
                        it = list.iterator();

                while (it.hasNext()) {
                    channel = it.next();
                    currentIndex++;

                    if (channel.getNumber() == channelIndex) {
                        find = true;
                        break;

                    }
                }

                Log.i(TAG, "get next " + channelIndex + " index " + currentIndex); if (!find) { Log.i(TAG, "no exist channel, find the first"); it = list.iterator(); while (it.hasNext()) {
                        channel = it.next();

                        if (!channel.isHidden()) {

                            break;
                        }
                    }

                } else {
                    // Same circular forward walk as the two-argument getNextChannel, with the same
                    // wrap from list.size() to 0.
                    int i = currentIndex + 1;

                    while (i != currentIndex) {

                        if (i >= list.size()) {
                            i = -1;

                        } else {
                            ChannelData candidate = list.get(i);

                            if (!candidate.isHidden()) {
                                channel = candidate;
                                break;
                            }

                        }

                        ++i;
                    }
                }
            }
        }

        if (channel == null) { Log.e(TAG, "can not find the next channel");

        } else {
            Log.i(TAG, "the next channel is " + channel.getNumber() + " " + channel.getName());
        }
        return channel;
    }

    /**
     * getPreviousChannel.
     * @param source Indicates Source.
     * @param servicetype Indicates Tuner.
     * @param channelIndex Indicates ChannelNo.
     * @return ChannelData
     */

    public ChannelData getPreviousChannel(int source, int servicetype, int channelIndex) {
        // Backward counterpart of the three-argument getNextChannel, using the same list selection
        // by sourceType and tuner.
        ChannelData channel = null; LinkedList<ChannelData> list = getChannelList(source,
                servicetype); if (list != null && list.size() > 0) { synchronized (mChannelLock) {
                boolean find = false; int currentIndex = -1; Iterator<ChannelData>
                        it = list.iterator();

                while (it.hasNext()) {
                    channel = it.next();
                    currentIndex++;

                    if (channel.getNumber() == channelIndex) {
                        find = true;
                        break;

                    }
                }

                Log.i(TAG, "get previous " + channelIndex + " index " + currentIndex); if (!find) { Log.i(TAG, "no exist channel, find the first"); it = list.iterator(); while (it.hasNext()) {
                        channel = it.next();

                        if (!channel.isHidden()) {

                            break;
                        }
                    }

                } else {
                    // Same circular backward walk as the two-argument getPreviousChannel, with the
                    // same wrap from -1 to the last slot.
                    int i = currentIndex - 1;

                    while (i != currentIndex) {

                        if (i < 0) {
                            i = list.size();

                        } else {
                            ChannelData candidate = list.get(i);

                            if (!candidate.isHidden()) {
                                channel = candidate;
                                break;
                            }

                        }

                        --i;
                    }
                }
            }
        }

        if (channel == null) { Log.e(TAG, "can not find the previous channel");

        } else {
            Log.i(TAG, "the previous channel is " + channel.getNumber() + " " + channel.getName());
        }
        return channel;
    }

    /**
     * Traversing Channel.
     */

    public void refreshChannelList() {

        // The provider query and the three count calls run before the lock is taken, so readers
        // are only blocked during the clear-and-refill below. The Log.d loop only logs each row
        // read.
        LinkedList<ChannelData> allChannelList = getAllChannels(); if (allChannelList.size() > 0) { for (int i = 0; i < allChannelList.size(); i++) { ChannelData result = allChannelList.get(i); Log.d(TAG, "index:" + result.getIndex() + " number:" + result.getNumber() + " name:" + result.getName()); } } int atvChCount = mAtvManager.getChannelCount(null); int dvbcCount = mDtvManager.getChannelCountByDtvType(400); int dtmbCount = mDtvManager.getChannelCountByDtvType(600);

        synchronized (mChannelLock) {
            // All four lists are cleared before refilling, so channels removed from the table also
            // leave the cache.
            mChannels.clear();
            mAtvChannels.clear();

            mDtmbChannels.clear();

            mDvbcChannels.clear();

            for (ChannelData channelData : allChannelList) {
                if (channelData.getSource() == 257) {
                    // A row is cached only if the matching manager reports more than zero channels
                    // of its kind. For example, a dvbcCount of 0 drops every row with tuner mode
                    // 400, even if the table has such rows.
                    if (atvChCount > 0) {

                        // mChannels gets hidden channels too. Only the per-type lists skip them,
                        // which is why getChannelListAll can return hidden entries.
                        mChannels.add(channelData);
                        if (!channelData.isHidden()) {
                            mAtvChannels.add(channelData);

                        }
                    }

                } else if (channelData.getSource() == 513) {
                    if (channelData.getTunerMode() == 400) {
                        if (dvbcCount > 0) {
                            mChannels.add(channelData);
                            if (!channelData.isHidden()) {

                                mDvbcChannels.add(channelData);
                            }
                        }
                        // Skips the 600 check for a row already handled as 400. getAllChannels
                        // only ever sets a tuner mode of 400 or 600.
                        continue;
                    }

                    if (channelData.getTunerMode() == 600) { if (dtmbCount > 0) {
                            mChannels.add(channelData); if (!channelData.isHidden()) {
                                mDtmbChannels.add(channelData);
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Refresh the channel lists on the worker thread.
     */

    public void refreshChannelListAsync() {
        Log.i(TAG, "enter refreshChannelListAsync");

        // Before start() or after stop() the handler is null, and the call does nothing.
        if (null != mAllHandler) {
            // Dropping a pending message 0 before sending a new one means repeated calls leave at
            // most one such message queued.
            mAllHandler.removeMessages(0 );
            mAllHandler.sendEmptyMessage(0 );
        }
    }

    /**
     * Start ChannelManager
     */


    public void start() {

        // The handler is built on the new thread's looper, so the thread must be started before
        // getLooper is called.
        mAllThread = new HandlerThread(TAG);
        mAllThread.start();
        mAllHandler = new ChannelListHandler(this, mAllThread.getLooper());

        mTvDataObserver = new ChannelDataObserver(this, mAllHandler);

        // notifyForDescendants is true, so changes to URIs below the channels URI also reach the
        // observer.
        mContext.getContentResolver().registerContentObserver(EpgDataConstants.Channels.CONTENT_URI, true,
                mTvDataObserver);
    }

    /**
     * Stop ChannelManager
     */


    public void stop() {

        if (null != mAllHandler) {

            // Passing null removes every pending callback and message, including a queued refresh.
            mAllHandler.removeCallbacksAndMessages(null);
            mAllHandler = null;
        }

        if (null != mAllThread && mAllThread.isAlive()) {

            mAllThread.quit();
            mAllThread = null;
        }

        if (null != mTvDataObserver) {
            mContext.getContentResolver().unregisterContentObserver(mTvDataObserver);
            mTvDataObserver = null;
        }

        // The getters return these same objects, so any list a caller still holds is emptied here
        // too.
        synchronized (mChannelLock) {

            mChannels.clear();
            mAtvChannels.clear();
            mDtmbChannels.clear();
            mDvbcChannels.clear();
        }
    }

    /**
     * Switch channel.
     * @param source Indicates Source.
     * @param channelIndex Indicates Channelindex.
     * @return int
     */


    public int switchChannel(int source, int channelIndex) {

        Log.i(TAG, "switch channel " + channelIndex);
        // Masks off the low byte. For example, 257 gives 256 and goes to the ATV manager, and 513
        // gives 512 and goes to the DTV manager.
        int inputSource = source & ~0xff;
        // Stays -1 when the masked source is neither 256 nor 512, so the caller gets -1 without
        // any manager being called.
        int selectTuner = -1;

        if (inputSource == 256) {

            selectTuner = switchAtvChannel(channelIndex);

        } else if (inputSource == 512) {

            selectTuner = switchDtvChannel(channelIndex);

        } else {
            Log.w(TAG, "can not switch channel no ATV/DTV");
        }

        return selectTuner;

    }

    /**
     * Switch channelWithInfo.
     * @param tuner Indicates Tuner.
     * @param freq Indicates Freq.
     * @param serviceId Indicates ServiceId.
     * @param modulation Indicates Modulation.
     * @param symbolRate Indicates SymbolRate.
     * @return int
     */

    public int switchChannelWithInfo(int tuner, int freq, int serviceId, int modulation,
                                     int symbolRate) {
        // The values go into "psValues" as a JSON array, in the order tuner, freq, serviceId,
        // modulation, symbolRate.
        Log.i(TAG, "switchChannelWithInfo tuner:" + tuner + "freq:" + freq + "serviceId:" + serviceId +
                "qam:" + modulation + "symbolRate:" + symbolRate); JSONObject switchServiceIdObject = new JSONObject(); JSONArray array = new JSONArray(); array.put(tuner); array.put(freq); array.put(serviceId); array.put(modulation); array.put(symbolRate); int result = -1; try {
            // The reply must be a JSON object holding an integer "ret", and that value is
            // returned. A reply that cannot be parsed, or that has no "ret", ends up in the catch
            // below.
            switchServiceIdObject.put("psValues", array); String reply =
                    mSystemManager.invokeTvMethod("hsTVSelectProgramByInfo", switchServiceIdObject.toString()); JSONObject json = new JSONObject(reply); result = json.getInt("ret"); Log.i(TAG, "result" + result);

        } catch (JSONException e) {
            // On a JSONException the method returns -1, a failed switch.
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Obtain Channel List.
     * @param source Indicates Source.
     * @return Channel List.
     */


    public LinkedList<ChannelData> getChannelList(int source) {

        Log.i(TAG, "get getChannelList list " + source);

        // The same parameter takes the source code 257 for ATV, or the tuner-mode codes 400 and
        // 600 directly, not 513. Anything else returns null.
        if (source == 257) {
            return mAtvChannels;
        } else if (source == 400 ) {
            return mDvbcChannels;

        } else if (source == 600 ) {
            return mDtmbChannels;
        }

        return null;
    }

    /**
     * Obtain Channel List.
     * @param sourceType Indicates Current SourceType.
     * @param tuner Indicates Current Tuner.
     * @return Channel List.
     */


    public LinkedList<ChannelData> getChannelList(int sourceType, int tuner) {

        Log.i(TAG, "get getChannelList list " + sourceType + " " + tuner);
        // Compares sourceType exactly, with no masking, so only 257, or 513 with a tuner of 400 or
        // 600, returns a list. getCurrentChannelList masks instead.
        if (sourceType == 257) {
            return mAtvChannels;

        } else if (sourceType == 513) {
            if (400 == tuner) {
                return mDvbcChannels;
            } else if (600 == tuner) {
                return mDtmbChannels;
            }

        }

        return null;
    }

    /**
     * getChannelInfo.
     * @param source Indicates Source.
     * @param servicetype Indicates Tuner.
     * @param channelNo Indicates ChannelNo or index.
     * @param hasIndex Indicates whether channelNo is an index.
     * @return ChannelData
     */


    public ChannelData getChannelInfo(int source, int servicetype, int channelNo, boolean hasIndex) {

        // Returns null until a refresh has cached at least one channel. The list is chosen by
        // getCurrentChannelList, so any source whose masked value is 256 or 512 is accepted.
        if (mChannels.size() > 0) {
            synchronized (mChannelLock) {

                LinkedList<ChannelData> list = getCurrentChannelList(source, servicetype);
                if (list != null) {
                    for (ChannelData data : list) {
                        // With hasIndex the match is on the channel_index column, and without it
                        // on the channel number. In both cases the first match in index order is
                        // returned.
                        if ((hasIndex && data.getIndex() == channelNo) ||

                                (!hasIndex && data.getNumber() == channelNo)) {

                            Log.d(TAG, " get channel info " + source + " " + servicetype + " " + channelNo + " index " + hasIndex);
                            return data;
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * 获得所有频道。
     * @param sourceType Indicates Current SourceType.
     * @param tuner Indicates Current Tuner.
     * @return Channel List.
     */


    public LinkedList<ChannelData> getChannelListAll(int sourceType, int tuner) {
        Log.d(TAG, "source is :" + sourceType + " tuner is " + tuner);
        // The new list is filled under the lock, so the caller gets a snapshot that later
        // refreshes do not change.
        LinkedList<ChannelData> allChannelList = new LinkedList<>();

        synchronized (mChannelLock) {
            for (ChannelData data : mChannels) {
                Log.d(TAG, "current sourceType is : " + sourceType + "; channelData.getSource is " + data.getSource()+ "; channelData.getTunerMode is : " + data.getTunerMode());
                // Scans mChannels, hidden channels included, and keeps only numbers of zero or
                // more. An ATV-family sourceType such as 257 must equal the row's source, and the
                // tuner is ignored. Any sourceType must also match the tuner mode. For example,
                // 513 with tuner 400 keeps only source-513 rows with tuner mode 400.
                if (data.getNumber() >= 0 && ( ((sourceType & ~0xff)== 256 && sourceType == data.getSource())
                        || (sourceType == data.getSource() && tuner== data.getTunerMode()))){

                    allChannelList.add(data);
                }
            }
        }

        Log.d(TAG, "get Channel list all size is : " + allChannelList.size());
        // Only logs the selected entries. The result is already complete at this point.
        for (int j = 0; j < allChannelList.size(); j++) {

            ChannelData channel = allChannelList.get(j);
            Log.d(TAG, "index:" + channel.getIndex() + " number:" + channel.getNumber() + " name:" + channel.getName());
        }
        return allChannelList;
    }
}
