/*
 * Gives hotel code a source-level view of the TV: the current input source id, adjusted by DTV
 * standard, its type from the upper bits, and start-up channel access routed to the ATV or DTV
 * manager by that type. It also sets a custom backlight and broadcasts a silo switch. Managers are
 * fetched once in the constructor and reused.
 */
package com.zalmevik.hotel.service;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.jamdeo.tv.AtvManager;
import com.jamdeo.tv.DtvManager;
import com.jamdeo.tv.PictureManager;
import com.jamdeo.tv.SourceManager;

import unnamed.OutlineSupport;

public class SourceService {

    private static final String TAG = "hotelsdk_SourceService";
    private DtvManager mDtvManager;
    private AtvManager mAtvManager;
    private SourceManager mSourceManager;
    private PictureManager mPictureManager;
    private Context mContext;

    public SourceService(Context context) {
        mContext = context;
        mDtvManager = com.jamdeo.tv.TvManager.getInstance().getDtvManager(mContext);
        mAtvManager = com.jamdeo.tv.TvManager.getInstance().getAtvManager(mContext);
        mSourceManager = com.jamdeo.tv.TvManager.getInstance().getSourceManager(mContext);
        mPictureManager = com.jamdeo.tv.TvManager.getInstance().getPictureManager(mContext);
    }

    public int getCurrentInputSource() {
        int currSourceid = mSourceManager.getCurrentInputSource();
        // Only 513 is remapped: standard 600 turns it into 514, while 400 or any other standard
        // leaves it at 513; other ids pass through unchanged.
        if (currSourceid == 513) {
            int dtvStandardType = mDtvManager.getDtvStandardType();
            if (dtvStandardType == 400) {
                currSourceid = 513;
            } else if (dtvStandardType == 600) {
                currSourceid = 514;
            }

        }
        OutlineSupport.logValue(currSourceid, "sourceid :", TAG);
        return currSourceid;
    }

    public int getInputSourceType(int mSourceReceived) {

        // Clears the low 8 bits: 257 (0x101) gives 256 (0x100), and 513 or 514 (0x201, 0x202) give
        // 512 (0x200). The source is logged in hex, the type in decimal.
        int ret = mSourceReceived & 0xFFFFFF00;
        Log.d(TAG, "getInputSourceType source: 0x" + Integer.toHexString(mSourceReceived)
            + ", type=" + ret);
        return ret;
    }

    /**
     * Compares the type of the id from getCurrentInputSource (256 analog, 512 digital); any other
     * type gives -1. Each comparison queries and logs the source again.
     */
    public int getStartupChannel() {
        if (getInputSourceType(getCurrentInputSource()) == 256) {
            return mAtvManager.getStartUpChannel();
        } else if (getInputSourceType(getCurrentInputSource()) == 512) {
            return mDtvManager.getStartUpChannel(mDtvManager.getDtvStandardType());
        }
        return -1;
    }

    public boolean setBackLightValue(int value) {
        boolean bSet = false;
        // Only 0 through 30 inclusive are applied; anything else returns false without touching
        // the picture settings.
        if (value >= 0 && value <= 30) {
            Log.d(TAG, "mPictureManager.getBacklightMode()=" + mPictureManager.getBacklightMode());
            // 0 is the user backlight mode
            if (mPictureManager.getBacklightMode() != 0) {
                Log.d(TAG, "setBacklightMode to TIL_BACK_LIGHT_MODE_USER");
                mPictureManager.setBacklightMode(0);
            }
            // The mode is switched before the custom value is set, and the result is the manager's
            // own return value.
            return mPictureManager.setCustomBacklight(value);
        }
        return bSet;
    }

    /**
     * The number goes straight to the manager as its start-up value, unlike
     * ChannelService.setStartUpChannel, which first turns a channel number into a list position.
     */
    public boolean setStartupChannel(int number) {
        if (getInputSourceType(getCurrentInputSource()) == 256) {
            return mAtvManager.setStartUpChannel(number, false);
        } else if (getInputSourceType(getCurrentInputSource()) == 512) {
            return mDtvManager.setStartUpChannel(number, false, mDtvManager.getDtvStandardType());
        }

        return false;
    }

    public void switchToSiloAndChannelBroad(final String silo_name) {
        Log.d(TAG, "switchToSiloAndChannel broadcast siloName:" + silo_name);
        // The same action and extra that ChannelUtils.setDtvStandardType sends, with the silo name
        // supplied by the caller.
        Intent intent = new Intent("com.jamdeo.tv.policy.SILO_SWITCH_EVENT");
        intent.putExtra("silo_name", silo_name);
        mContext.sendBroadcast(intent);
    }

}
