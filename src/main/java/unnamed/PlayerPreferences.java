package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The player's own settings: the chosen orientation and whether the orientation hint was shown. */
public final class PlayerPreferences {
    public final SharedPreferences prefs;

    public PlayerPreferences(Context context) {
        this.prefs = context.getSharedPreferences("perfect-signage-player", Context.MODE_PRIVATE);
    }

    /** The stored orientation; a missing or unknown value gives AUTO. */
    public final DisplayOrientationPreference load() {
        String stored = prefs.getString("display_orientation", null);
        for (DisplayOrientationPreference value : DisplayOrientationPreference.values()) {
            if (value.name().equals(stored)) {
                return value;
            }
        }
        return DisplayOrientationPreference.AUTO;
    }

    /** Written synchronously, so the choice survives a restart right after it. */
    public final boolean save(DisplayOrientationPreference orientation) {
        return prefs.edit().putString("display_orientation", orientation.name()).commit();
    }
}
