// Stand-in for the TV vendor SDK (com.jamdeo.tv): the TV's picture settings; keeps what is set and
// reads it back, refusing values outside the panel's ranges.
package com.jamdeo.tv;

import java.util.HashMap;
import java.util.Map;

public class PictureManager extends BaseManager {
    private int mCustomBacklight = 50;
    private int mBacklightMode;
    private int mBrightness = 50;
    private int mContrast = 50;
    private int mSaturation = 50;
    private int mGammaMode = 1;
    private int mDynamicContrast;
    private int mColorTemperature = 1;
    private int mColourCorrection;
    private int[] mColourCorrectionGain = {128, 128, 128};
    private int mZoomMode;
    /** White balance is kept per input source, red, green and blue. */
    private final Map<Integer, int[]> mWbGain = new HashMap<>();
    private final Map<Integer, int[]> mWbOffset = new HashMap<>();

    PictureManager() {}

    private static boolean inRange(int value, int max) {
        return value >= 0 && value <= max;
    }

    private static boolean isRgb(int[] value) {
        return value != null && value.length == 3;
    }

    public synchronized int getCustomBacklight() {
        return mCustomBacklight;
    }

    public synchronized boolean setCustomBacklight(int value) {
        if (!inRange(value, 100)) {
            return false;
        }
        mCustomBacklight = value;
        return true;
    }

    public synchronized int getBacklightMode() {
        return mBacklightMode;
    }

    public synchronized boolean setBacklightMode(int mode) {
        mBacklightMode = mode;
        return true;
    }

    public synchronized int getBrightness() {
        return mBrightness;
    }

    public synchronized boolean setBrightness(int value) {
        if (!inRange(value, 100)) {
            return false;
        }
        mBrightness = value;
        return true;
    }

    public synchronized int getContrast() {
        return mContrast;
    }

    public synchronized boolean setContrast(int value) {
        if (!inRange(value, 100)) {
            return false;
        }
        mContrast = value;
        return true;
    }

    public synchronized int getSaturation() {
        return mSaturation;
    }

    public synchronized boolean setSaturation(int value) {
        if (!inRange(value, 100)) {
            return false;
        }
        mSaturation = value;
        return true;
    }

    public synchronized int getGammaMode() {
        return mGammaMode;
    }

    public synchronized boolean setGammaMode(int mode) {
        if (!inRange(mode, 2)) {
            return false;
        }
        mGammaMode = mode;
        return true;
    }

    public synchronized int getDynamicContrast() {
        return mDynamicContrast;
    }

    public synchronized boolean setDynamicContrast(int enable) {
        if (!inRange(enable, 1)) {
            return false;
        }
        mDynamicContrast = enable;
        return true;
    }

    public synchronized int getColorTemperature() {
        return mColorTemperature;
    }

    public synchronized boolean setColorTemperature(int mode) {
        if (!inRange(mode, 4)) {
            return false;
        }
        mColorTemperature = mode;
        return true;
    }

    public synchronized boolean setColourCorrection(int mode) {
        mColourCorrection = mode;
        return true;
    }

    public synchronized int[] getColourCorrectionGain() {
        return mColourCorrectionGain.clone();
    }

    public synchronized boolean setColourCorrectionGain(int[] gain) {
        if (!isRgb(gain)) {
            return false;
        }
        mColourCorrectionGain = gain.clone();
        return true;
    }

    public synchronized int[] getWBGain(int source) {
        int[] gain = mWbGain.get(source);
        return gain == null ? new int[] {128, 128, 128} : gain.clone();
    }

    public synchronized boolean setWBGain(int source, int[] gain) {
        if (!isRgb(gain)) {
            return false;
        }
        mWbGain.put(source, gain.clone());
        return true;
    }

    public synchronized int[] getWBOffset(int source) {
        int[] offset = mWbOffset.get(source);
        return offset == null ? new int[3] : offset.clone();
    }

    public synchronized boolean setWBOffset(int source, int[] offset) {
        if (!isRgb(offset)) {
            return false;
        }
        mWbOffset.put(source, offset.clone());
        return true;
    }

    public synchronized int getZoomMode() {
        return mZoomMode;
    }

    public synchronized boolean setZoomMode(int mode) {
        mZoomMode = mode;
        return true;
    }
}
