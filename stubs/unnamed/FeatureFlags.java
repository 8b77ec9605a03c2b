// Stand-in for androidx.webkit's WebViewFeature and WebViewFeatureInternal (inlined under this name): what the
// installed WebView supports. The WebView here (Robolectric's) has message listeners and string messages only, and no
// service worker controller (ServiceWorkerController.getInstance() throws there).
package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class FeatureFlags {
    /** The feature names the WebView reports. */
    public static final Set<String> webViewFeatures = new CopyOnWriteArraySet<>(Collections.singleton("WEB_MESSAGE_LISTENER"));
    public static final Feature webMessageListener = new Feature("WEB_MESSAGE_LISTENER");
    public static final Feature webMessageArrayBuffer = new Feature("WEB_MESSAGE_ARRAY_BUFFER");
    public static final Feature unsupported = new Feature("SERVICE_WORKER_BASIC_USAGE");

    private FeatureFlags() {}

    public static boolean isSupported(String feature) {
        return webViewFeatures.contains(feature);
    }

    public static UnsupportedOperationException unsupportedOperation() {
        return new UnsupportedOperationException(
                "This method is not supported by the current version of the framework and the current WebView APK");
    }

    public static final class Feature {
        public final String name;

        Feature(String name) {
            this.name = name;
        }

        public boolean isSupportedByWebView() {
            return webViewFeatures.contains(name);
        }
    }
}
