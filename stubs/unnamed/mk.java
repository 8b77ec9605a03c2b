// Stand-in for androidx: FontsContractCompat.FontInfo (uri a, weight c, italic d, result code e).
package unnamed;

import android.net.Uri;

public final class mk {
    public final Uri a;
    public final int c;
    public final boolean d;
    public final int e;

    public mk(Uri uri, int ttcIndex, int weight, boolean italic, int resultCode) {
        this.a = uri;
        this.c = weight;
        this.d = italic;
        this.e = resultCode;
    }
}
