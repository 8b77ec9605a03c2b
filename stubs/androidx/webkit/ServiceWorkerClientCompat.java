// Stand-in for androidx.webkit.ServiceWorkerClientCompat: the client that may answer a service worker's requests.
package androidx.webkit;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

public abstract class ServiceWorkerClientCompat {
    public abstract WebResourceResponse shouldInterceptRequest(WebResourceRequest request);
}
