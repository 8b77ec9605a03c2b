package ch.linkdb.signage.player;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import java.security.Security;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

import unnamed.AndroidKeyStoreProvider;
import unnamed.WebViewCompat;

/**
 * The page's side of the bridge for tests: a device keystore, MainActivity built by Robolectric, and
 * requests posted to the "PerfectSignageNative" listener it registered, as the WebView posts them.
 * A fresh data directory starts purge-quarantined; {@link #clearQuarantine()} is the page's step
 * that lifts it.
 */
public final class BridgeHarness {
    public static final String ORIGIN = "https://appassets.androidplatform.net";
    public final MainActivity activity;
    private int nextId;

    private BridgeHarness(MainActivity activity) {
        this.activity = activity;
    }

    public static BridgeHarness start() {
        // A fresh device keystore for each activity, installed as the device has it.
        Security.removeProvider("AndroidKeyStore");
        Security.addProvider(new AndroidKeyStoreProvider());
        return new BridgeHarness(MainActivityTest.start());
    }

    /** Posts raw data as a page of origin would and returns the one reply, waiting for it. */
    public JSONObject post(String data, String origin, boolean isMainFrame) throws Exception {
        List<String> replies = new CopyOnWriteArrayList<>();
        WebViewCompat.Provider provider = (WebViewCompat.Provider) WebViewCompat.getProvider(activity.webView).boundary;
        if (!provider.postMessage("PerfectSignageNative", data, origin, isMainFrame, replies::add)) {
            throw new AssertionError("No PerfectSignageNative listener for " + origin);
        }
        long deadline = System.currentTimeMillis() + 60_000;
        while (replies.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (replies.isEmpty()) {
                Thread.sleep(10);
            }
        }
        if (replies.size() != 1) {
            throw new AssertionError("Expected one reply, got " + replies);
        }
        return new JSONObject(replies.get(0));
    }

    /** Posts as {@link #post} from a main frame of any origin, as if the listener's origin rule were "*". */
    public JSONObject postFromAnyOrigin(String data, String origin) throws Exception {
        WebViewCompat.Provider provider = (WebViewCompat.Provider) WebViewCompat.getProvider(activity.webView).boundary;
        String[] rules = provider.allowedOrigins.put("PerfectSignageNative", new String[]{"*"});
        try {
            return post(data, origin, true);
        } finally {
            provider.allowedOrigins.put("PerfectSignageNative", rules);
        }
    }

    /** Sends {id, method, params} from the player page and returns the reply envelope. */
    public JSONObject send(String method, JSONObject params) throws Exception {
        JSONObject request = new JSONObject().put("id", "r" + (++nextId)).put("method", method).put("params", params);
        return post(request.toString(), ORIGIN, true);
    }

    /** The result of a successful request; a failed one throws with its error. */
    public Object result(String method, JSONObject params) throws Exception {
        JSONObject reply = send(method, params);
        if (!reply.getBoolean("ok")) {
            throw new AssertionError(method + " failed: " + reply);
        }
        return reply.opt("result");
    }

    /** The error code of a failed request. */
    public String errorCode(String method, JSONObject params) throws Exception {
        return send(method, params).getJSONObject("error").getString("code");
    }

    /** A JSON object of name, value pairs. */
    public static JSONObject json(Object... pairs) throws Exception {
        JSONObject object = new JSONObject();
        for (int i = 0; i < pairs.length; i += 2) {
            object.put((String) pairs[i], pairs[i + 1]);
        }
        return object;
    }

    /** A request of the page as the WebView hands it to the player's client. */
    public static WebResourceResponse intercept(MainActivity activity, String url, String method, Map<String, String> headers) {
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return method; }
            public Map<String, String> getRequestHeaders() { return headers; }
        };
        return shadowOf(activity.webView).getWebViewClient().shouldInterceptRequest(activity.webView, request);
    }

    public void clearQuarantine() throws Exception {
        if (!Boolean.TRUE.equals(result("writePurgeQuarantine", new JSONObject().put("enabled", false)))) {
            throw new AssertionError("The purge quarantine could not be lifted.");
        }
    }
}
