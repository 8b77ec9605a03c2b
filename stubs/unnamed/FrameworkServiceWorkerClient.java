// Stand-in for androidx.webkit's FrameworkServiceWorkerClient (inlined under this name): hands the platform's
// service worker requests to a ServiceWorkerClientCompat.
package unnamed;

import android.webkit.ServiceWorkerClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import androidx.webkit.ServiceWorkerClientCompat;

public final class FrameworkServiceWorkerClient extends ServiceWorkerClient {
    public final ServiceWorkerClientCompat client;

    public FrameworkServiceWorkerClient(ServiceWorkerClientCompat client) {
        this.client = client;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebResourceRequest request) {
        return client.shouldInterceptRequest(request);
    }
}
