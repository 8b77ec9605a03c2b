/*
 * Routes each service worker fetch through MainActivity.shouldInterceptRequest with the loader
 * this client was built with, so worker requests get the local-asset and media cache handling.
 */
package unnamed;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import androidx.webkit.ServiceWorkerClientCompat;

import ch.linkdb.signage.player.MainActivity;

/** Service worker requests get the same interception as the page's own. */
public final class PlayerServiceWorkerClient extends ServiceWorkerClientCompat {
    public final MainActivity activity;
    public final WebBundleLoader loader;
    public final int kind;

    public PlayerServiceWorkerClient(MainActivity activity, WebBundleLoader loader, int kind) {
        this.activity = activity;
        this.loader = loader;
        this.kind = kind;
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebResourceRequest request) {
        // When this returns null, the WebView loads the request itself.
        return activity.shouldInterceptRequest(loader, request);
    }
}
