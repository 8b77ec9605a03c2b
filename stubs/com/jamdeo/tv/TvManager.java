// Stand-in for the TV vendor SDK (com.jamdeo.tv): entry to the TV's managers, one of each per process.
// The first source manager also starts the TV's input policy.
package com.jamdeo.tv;

import android.content.Context;
import android.content.IntentFilter;

import com.jamdeo.tv.policy.SiloSwitchReceiver;

public final class TvManager {
    private static TvManager sInstance;

    private DtvManager mDtvManager;
    private AtvManager mAtvManager;
    private AudioManager mAudioManager;
    private SourceManager mSourceManager;
    private SystemManager mSystemManager;
    private PictureManager mPictureManager;

    private TvManager() {}

    public static synchronized TvManager getInstance() {
        if (sInstance == null) {
            sInstance = new TvManager();
        }
        return sInstance;
    }

    public synchronized DtvManager getDtvManager(Context context) {
        if (mDtvManager == null) {
            mDtvManager = new DtvManager(context.getApplicationContext());
        }
        return mDtvManager;
    }

    public synchronized AtvManager getAtvManager(Context context) {
        if (mAtvManager == null) {
            mAtvManager = new AtvManager(context.getApplicationContext());
        }
        return mAtvManager;
    }

    public synchronized AudioManager getAudioManager(Context context) {
        if (mAudioManager == null) {
            mAudioManager = new AudioManager();
        }
        return mAudioManager;
    }

    public synchronized SourceManager getSourceManager(Context context) {
        if (mSourceManager == null) {
            mSourceManager = new SourceManager();
            context.getApplicationContext().registerReceiver(
                    new SiloSwitchReceiver(mSourceManager, getDtvManager(context)),
                    new IntentFilter(SiloSwitchReceiver.ACTION), Context.RECEIVER_EXPORTED);
        }
        return mSourceManager;
    }

    public synchronized SystemManager getSystemManager(Context context) {
        if (mSystemManager == null) {
            mSystemManager = new SystemManager();
        }
        return mSystemManager;
    }

    public synchronized PictureManager getPictureManager(Context context) {
        if (mPictureManager == null) {
            mPictureManager = new PictureManager();
        }
        return mPictureManager;
    }
}
