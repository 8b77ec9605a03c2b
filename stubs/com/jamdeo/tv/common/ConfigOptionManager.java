// Stand-in for the TV vendor SDK (com.jamdeo.tv): the TV's factory text options (16777230 is the MAC
// address). A TV leaves the factory with them written; until then they read as null.
package com.jamdeo.tv.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ConfigOptionManager {
    private static final Map<Integer, String> sOptions = new ConcurrentHashMap<>();

    private ConfigOptionManager() {}

    public static String getConfigurationStringValue(int option) {
        return sOptions.get(option);
    }

    public static boolean setConfigurationStringValue(int option, String value) {
        sOptions.put(option, value);
        return true;
    }
}
