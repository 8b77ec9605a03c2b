// Stand-in for the TV vendor SDK (com.jamdeo.tv): the TV's input policy, which switches sources on
// the SILO_SWITCH_EVENT broadcasts that apps send (a silo name, or a raw source id).
package com.jamdeo.tv.policy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jamdeo.tv.DtvManager;
import com.jamdeo.tv.SourceManager;

public class SiloSwitchReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.jamdeo.tv.policy.SILO_SWITCH_EVENT";

    private final SourceManager mSourceManager;
    private final DtvManager mDtvManager;

    public SiloSwitchReceiver(SourceManager sourceManager, DtvManager dtvManager) {
        mSourceManager = sourceManager;
        mDtvManager = dtvManager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String silo = intent.getStringExtra("silo_name");
        if ("ATV".equals(silo)) {
            mSourceManager.setCurrentInputSource(257);
        } else if ("DVBC".equals(silo) || "DTMB".equals(silo)) {
            mSourceManager.setCurrentInputSource(513);
            mDtvManager.setDtvStandardType("DVBC".equals(silo) ? 400 : 600);
        } else if (intent.hasExtra("silo_input_src_id")) {
            mSourceManager.setCurrentInputSource(intent.getIntExtra("silo_input_src_id", 0));
        }
    }
}
