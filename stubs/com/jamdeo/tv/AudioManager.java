// Stand-in for the TV vendor SDK (com.jamdeo.tv): the TV's sound; keeps what is set and reads it back.
package com.jamdeo.tv;

public class AudioManager extends BaseManager {
    private int mVolume = 20;
    private int mStartUpVolume = 20;
    private boolean mMute;
    private int[] mEqualizer = new int[5];

    AudioManager() {}

    public synchronized boolean getMuteFlag() {
        return mMute;
    }

    public synchronized boolean setMuteFlag(boolean mute) {
        mMute = mute;
        return true;
    }

    public synchronized int getVolume() {
        return mVolume;
    }

    /** The panel takes 0 to 100. */
    public synchronized boolean setVolume(int volume) {
        if (volume < 0 || volume > 100) {
            return false;
        }
        mVolume = volume;
        return true;
    }

    public synchronized int getStartUpVolume() {
        return mStartUpVolume;
    }

    public synchronized boolean setStartUpVolume(int volume) {
        if (volume < 0 || volume > 100) {
            return false;
        }
        mStartUpVolume = volume;
        return true;
    }

    public synchronized int[] getEqualizerValue() {
        return mEqualizer.clone();
    }

    /** One gain per band, as many bands as the TV has. */
    public synchronized boolean setEqualizerValue(int[] gains) {
        if (gains == null || gains.length != mEqualizer.length) {
            return false;
        }
        mEqualizer = gains.clone();
        return true;
    }
}
