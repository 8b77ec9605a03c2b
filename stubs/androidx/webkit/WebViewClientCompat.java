// Stand-in for androidx.webkit.WebViewClientCompat: a plain android.webkit.WebViewClient here, as the
// support library's extra callbacks are not used by this app.
package androidx.webkit;

import android.webkit.WebViewClient;

public class WebViewClientCompat extends WebViewClient {
    public WebViewClientCompat() {
    }
}
