package unnamed;

import android.net.Uri;
import android.webkit.WebResourceResponse;

import java.util.List;

/** Serves the local web bundle: the first interceptor that matches and answers wins. */
public final class WebBundleLoader {
    public final List<InterceptorAdapter> interceptors;

    public WebBundleLoader(List<InterceptorAdapter> interceptors) {
        this.interceptors = interceptors;
    }

    /** The response for a local URL, or null to let the WebView load it itself. */
    public final WebResourceResponse load(Uri uri) {
        for (InterceptorAdapter interceptor : interceptors) {
            ConnectionPool handler = interceptor.match(uri);
            if (handler != null) {
                WebResourceResponse response = handler.handle(interceptor.assetPath(uri.getPath()));
                if (response != null) {
                    return response;
                }
            }
        }
        return null;
    }
}
