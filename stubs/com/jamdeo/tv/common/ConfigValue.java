// Stand-in for the TV vendor SDK (com.jamdeo.tv): holder the native config calls read into.
package com.jamdeo.tv.common;

public class ConfigValue {
    private int mIntValue;

    public ConfigValue(int value) {
        mIntValue = value;
    }

    public int getIntValue() {
        return mIntValue;
    }

    public void setIntValue(int value) {
        mIntValue = value;
    }
}
