package unnamed;

import android.os.SystemProperties;

/**
 * Hotel settings kept as persistent system properties (persist.sys.KEY), so they survive a power
 * cycle. An unset key reads as "".
 */
public final class PropertyStore {
    private PropertyStore() {}

    public static void read(StringBuilder out, String key) {
        out.append(SystemProperties.get("persist.sys." + key, ""));
    }

    public static void write(String value, String key) {
        SystemProperties.set("persist.sys." + key, value);
    }
}
