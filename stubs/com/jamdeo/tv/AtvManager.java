// Stand-in for the TV vendor SDK (com.jamdeo.tv): the analog tuner, over the analog rows of the
// TV's channel table.
package com.jamdeo.tv;

import android.content.Context;

public class AtvManager extends TunerManager {
    private static final String ANALOG = "analog > 0";
    private int mStartUpChannel;

    AtvManager(Context context) {
        super(context, "atv_channels.json");
    }

    @Override
    protected String rows() {
        return ANALOG;
    }

    /** Counts hidden or shown channels only; null counts every analog channel. */
    public int getChannelCount(Boolean hidden) {
        if (hidden == null) {
            return count(ANALOG);
        }
        return count(ANALOG + " AND IFNULL(is_hidden, 0)" + (hidden ? " != 0" : " = 0"));
    }

    public int selectChannel(int index) {
        return select(ANALOG, index);
    }

    public synchronized int getStartUpChannel() {
        return mStartUpChannel;
    }

    public synchronized boolean setStartUpChannel(int index, boolean enable) {
        if (index < 0) {
            return false;
        }
        mStartUpChannel = index;
        return true;
    }
}
