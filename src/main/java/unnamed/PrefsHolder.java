package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** Holds the web bundle version the WebView data was last kept for (key "version"). */
public final class PrefsHolder {
    public final SharedPreferences prefs;

    public PrefsHolder(Context context) {
        this.prefs = context.getSharedPreferences("perfect-signage-web-bundle", Context.MODE_PRIVATE);
    }
}
