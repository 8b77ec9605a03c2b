// Stand-in for androidx: FontsContractCompat.FontInfo.
package unnamed;

import android.net.Uri;

/**
 * ttcIndex is ignored here; androidx keeps it.
 */
public final class FontInfo {
    public final Uri uri;
    public final int weight;
    public final boolean italic;
    public final int resultCode;

    public FontInfo(Uri uri, int ttcIndex, int weight, boolean italic, int resultCode) {
        this.uri = uri;
        this.weight = weight;
        this.italic = italic;
        this.resultCode = resultCode;
    }
}
