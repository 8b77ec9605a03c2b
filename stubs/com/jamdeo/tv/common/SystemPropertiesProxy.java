// Stand-in for the TV vendor SDK (com.jamdeo.tv): system property reads for apps.
package com.jamdeo.tv.common;

import android.content.Context;
import android.os.SystemProperties;

public final class SystemPropertiesProxy {
    private SystemPropertiesProxy() {}

    public static long getLong(Context context, String key, long def) {
        return SystemProperties.getLong(key, def);
    }
}
