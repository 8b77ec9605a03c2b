/*
 * Decided once at class load: one manufacturer and either of two models.
 */
package unnamed;

import android.os.Build;

public abstract class DeviceCheck {
    public static final boolean IS_FIRE_TV = "Amazon".equals(Build.MANUFACTURER)
            && ("AFTM".equals(Build.MODEL) || "AFTB".equals(Build.MODEL));
}
