// Stand-in for androidx.webkit's WebViewCompat.getProvider (inlined under this name) together with the WebView's own
// side of it: each WebView gets one provider that keeps the message listeners added and removed on it, and posts a
// page's message to a listener the way the WebView does (a WebMessage and a JsReplyProxy, each behind an
// InvocationHandler, on the calling thread, which is the WebView's UI thread).
package unnamed;

import android.net.Uri;
import android.webkit.WebView;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public final class WebViewCompat {
    private static final Map<WebView, WebViewProviderAdapter> PROVIDERS = new WeakHashMap<>();

    private WebViewCompat() {}

    public static synchronized WebViewProviderAdapter getProvider(WebView webView) {
        return PROVIDERS.computeIfAbsent(webView, view -> new WebViewProviderAdapter(new Provider(view)));
    }

    /** The WebView's provider: its message listeners by JavaScript object name. */
    public static final class Provider implements WebViewProviderBoundaryInterface {
        public final WebView webView;
        public final Map<String, InvocationHandler> listeners = new ConcurrentHashMap<>();
        public final Map<String, String[]> allowedOrigins = new ConcurrentHashMap<>();

        Provider(WebView webView) {
            this.webView = webView;
        }

        @Override
        public void addWebMessageListener(String jsObjectName, String[] allowedOriginRules, InvocationHandler listener) {
            allowedOrigins.put(jsObjectName, allowedOriginRules.clone());
            listeners.put(jsObjectName, listener);
        }

        @Override
        public void removeWebMessageListener(String jsObjectName) {
            listeners.remove(jsObjectName);
            allowedOrigins.remove(jsObjectName);
        }

        /**
         * Posts data from a page of sourceOrigin to the listener named jsObjectName; each reply goes to replies.
         * False when no such listener is open to that origin, as the page then has no such object.
         */
        public boolean postMessage(String jsObjectName, String data, String sourceOrigin, boolean isMainFrame,
                Consumer<String> replies) {
            InvocationHandler handler = listeners.get(jsObjectName);
            List<String> rules = ArrayUtils.asList(allowedOrigins.getOrDefault(jsObjectName, new String[0]));
            if (handler == null || !(rules.contains(sourceOrigin) || rules.contains("*"))) {
                return false;
            }
            WebMessagePayloadBoundaryInterface payload = new WebMessagePayloadBoundaryInterface() {
                public int getType() { return 0; }
                public String getAsString() { return data; }
                public byte[] getAsArrayBuffer() { throw new IllegalStateException("Not an array buffer."); }
                public String[] getSupportedFeatures() { return new String[0]; }
            };
            WebMessageBoundaryInterface message = new WebMessageBoundaryInterface() {
                public String getData() { return data; }
                public InvocationHandler getMessagePayload() { return handlerFor(payload); }
                public InvocationHandler[] getPorts() { return new InvocationHandler[0]; }
                public String[] getSupportedFeatures() { return new String[0]; }
            };
            JsReplyProxyBoundaryInterface replyProxy = new JsReplyProxyBoundaryInterface() {
                private Object peer;

                public void postMessage(String reply) { replies.accept(reply); }

                public synchronized Object getOrCreatePeer(Callable<Object> creationCallable) {
                    try {
                        if (peer == null) {
                            peer = creationCallable.call();
                        }
                        return peer;
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            };
            WebMessageListenerBoundaryInterface listener = (WebMessageListenerBoundaryInterface) Proxy.newProxyInstance(
                    WebMessageListenerBoundaryInterface.class.getClassLoader(),
                    new Class<?>[]{WebMessageListenerBoundaryInterface.class}, handler);
            listener.onPostMessage(webView, handlerFor(message), Uri.parse(sourceOrigin), isMainFrame, handlerFor(replyProxy));
            return true;
        }

        private static InvocationHandler handlerFor(Object target) {
            return (proxy, method, args) -> {
                try {
                    return method.invoke(target, args);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            };
        }
    }
}
