// Stand-in for androidx: ResourcesCompat.FontCallback, keeping the typeface or the failure it was told.
package unnamed;

import android.graphics.Typeface;

public class FontCallback {
    public Typeface typeface;
    public int failureReason;

    public void onFontRetrieved(Typeface typeface) {
        this.typeface = typeface;
    }

    public void onFontRetrievalFailed(int reason) {
        this.failureReason = reason;
    }
}
