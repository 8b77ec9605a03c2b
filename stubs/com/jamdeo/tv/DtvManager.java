// Stand-in for the TV vendor SDK (com.jamdeo.tv): the digital tuner, over the digital rows of the
// TV's channel table; standard 400 is DVB-C (tuner_mode 1), 600 DTMB.
package com.jamdeo.tv;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class DtvManager extends TunerManager {
    private static final String DIGITAL = "IFNULL(analog, 0) <= 0";
    private int mStandard = 400;
    private final Map<Integer, Integer> mStartUpChannels = new HashMap<>();

    DtvManager(Context context) {
        super(context, "dtv_channels.json");
    }

    private static String rowsOf(int dtvType) {
        return DIGITAL + (dtvType == 400 ? " AND tuner_mode = 1" : " AND tuner_mode IS NOT 1");
    }

    @Override
    protected String rows() {
        return DIGITAL;
    }

    public synchronized int getDtvStandardType() {
        return mStandard;
    }

    public synchronized boolean setDtvStandardType(int dtvType) {
        if (dtvType != 400 && dtvType != 600) {
            return false;
        }
        mStandard = dtvType;
        return true;
    }

    public int getChannelCountByDtvType(int dtvType) {
        return count(rowsOf(dtvType));
    }

    /** Tunes within the current standard. */
    public int selectChannel(int index) {
        return select(rowsOf(getDtvStandardType()), index);
    }

    public synchronized int getStartUpChannel(int dtvType) {
        Integer index = mStartUpChannels.get(dtvType);
        return index == null ? 0 : index;
    }

    public synchronized boolean setStartUpChannel(int index, boolean enable, int dtvType) {
        if (index < 0 || (dtvType != 400 && dtvType != 600)) {
            return false;
        }
        mStartUpChannels.put(dtvType, index);
        return true;
    }
}
