package unnamed;

import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.webkit.WebViewClientCompat;

import ch.linkdb.signage.player.MainActivity;

/**
 * The player WebView's client: every request goes through the activity's local-asset and media
 * cache interception. When the renderer dies, the dead view is dropped and a new one is built.
 */
public final class PlayerWebViewClient extends WebViewClientCompat {
    public final MainActivity activity;
    public final WebBundleLoader loader;

    public PlayerWebViewClient(MainActivity activity, WebBundleLoader loader) {
        this.activity = activity;
        this.loader = loader;
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return activity.shouldInterceptRequest(loader, request);
    }

    @Override
    public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        if (activity.webView == view) {
            activity.webView = null;
            // The renderer is gone, so only detach and destroy: the view can take no more calls.
            MainActivity.destroyWebView(view, true);
            activity.mainHandler.post(new MainActivityTask(activity, 6));
        }
        return true;
    }
}
