// Stand-in for the TV vendor SDK (com.jamdeo.tv): the native integer config options (16777310 is
// hotel mode). Returns 0 on success; an option never written reports -1.
package com.jamdeo.tv.service.handlers;

import com.jamdeo.tv.common.ConfigValue;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class TvNative {
    private static final Map<Integer, Integer> sOptions = new ConcurrentHashMap<>();

    private TvNative() {}

    public static int config_getOption_native(int group, int option, ConfigValue value) {
        Integer stored = sOptions.get(option);
        if (stored == null) {
            return -1;
        }
        value.setIntValue(stored);
        return 0;
    }

    public static int config_setOption_native(int group, int option, ConfigValue value) {
        sOptions.put(option, value.getIntValue());
        return 0;
    }
}
