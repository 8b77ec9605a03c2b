// Stand-in for the TV vendor SDK (com.jamdeo.tv): the factory data (serial number, power-on mode).
// The serial number starts as the device's ro.serialno until the factory writes one.
package com.jamdeo.tv.internal;

import android.content.Context;
import android.os.SystemProperties;

import com.jamdeo.tv.BaseManager;

public class FactoryManager extends BaseManager {
    private static FactoryManager sInstance;

    private String mSerialNumber = SystemProperties.get("ro.serialno", "");
    private int mPowerMode;

    private FactoryManager() {}

    public static synchronized FactoryManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new FactoryManager();
        }
        return sInstance;
    }

    /** Power-on mode: 0 straight on, 1 last state, 2 standby. */
    public synchronized int getPowerManager() {
        return mPowerMode;
    }

    public synchronized boolean setPowerManager(int mode) {
        if (mode < 0 || mode > 2) {
            return false;
        }
        mPowerMode = mode;
        return true;
    }

    public synchronized String getSerialNumber() {
        return mSerialNumber;
    }

    public synchronized boolean setSerialNumber(String serialNumber) {
        mSerialNumber = serialNumber;
        return true;
    }
}
