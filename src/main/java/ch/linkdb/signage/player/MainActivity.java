/*
 * Runs a full-screen web player: onCreate builds a root FrameLayout with a centered viewport, and
 * createWebView fills that viewport with a locked-down WebView that loads a bundled page. The
 * viewport is sized and rotated from the saved orientation preference, and the back, menu and
 * settings keys open or close an overlay where that preference is changed. Page requests pass
 * through shouldInterceptRequest: local "/android/" asset paths are served from app assets or
 * refused with a 404, and anything else goes to the loader and then to the MediaCache. The page
 * reaches native code only through a web message listener limited to one origin. Lifecycle
 * callbacks pause and resume the WebView and native video, keep the system bars hidden and tear
 * everything down. playerRoot and playerViewport are set in onCreate, and later methods fail
 * through Preconditions2.fail if either is still null.
 */
package ch.linkdb.signage.player;

import unnamed.Charsets;
import unnamed.Intrinsics;
import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.PixelCopy;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.ServiceWorkerController;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.webkit.WebViewClientCompat;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

import unnamed.Keys;
import unnamed.PlayerWebViewClient;
import unnamed.PersistOrientationRef;
import unnamed.ScreenshotRunnable;
import unnamed.MessageListenerAdapter;
import unnamed.CallbackBuilder;
import unnamed.BridgeLog;
import unnamed.StreamUtils;
import unnamed.ServiceWorkerHolder;
import unnamed.PrefsHolder;
import unnamed.BackCallbackRegistrar;
import unnamed.ConnectionPool;
import unnamed.OnResultCallback;
import unnamed.MediaCache;
import unnamed.DelegatingAction;
import unnamed.InterceptorAdapter;
import unnamed.WebViewCompat;
import unnamed.OrientationSettingsView;
import unnamed.OverlayRunnable;
import unnamed.PlayerServiceWorkerClient;
import unnamed.Pair;
import unnamed.FeatureFlags;
import unnamed.SystemBarsHelper;
import unnamed.PathKey;
import unnamed.StringUtils;
import unnamed.DisplayOrientationPreference;
import unnamed.NativeBridge;
import unnamed.PlayerPreferences;
import unnamed.WebViewProviderAdapter;
import unnamed.Preconditions2;
import unnamed.MapUtils;
import unnamed.ViewportSize;
import unnamed.FailureResult;
import unnamed.Result;
import unnamed.Lazy;
import unnamed.WebBundleLoader;
import unnamed.ComponentFactory;
import unnamed.FrameworkServiceWorkerClient;
import unnamed.MainActivityTask;
import unnamed.NativeVideoController;
import unnamed.FileUtils;
import unnamed.LayoutChangeListener;
import unnamed.BackCallback;
import unnamed.DisplayConnector;
import unnamed.ScreenshotEncoder;

public final class MainActivity extends Activity {
    /**
     * Loaded by createWebView into each new WebView; its origin is the one origin allowed to reach
     * the native bridge.
     */
    private static final String PLAYER_URL = "https://appassets.androidplatform.net/android/index.html";
    /**
     * Current player WebView; null when the message-listener feature is missing and after
     * onDestroy.
     */
    public WebView webView;
    public FrameLayout playerRoot;
    public FrameLayout playerViewport;
    /**
     * Open orientation overlay, or null when closed; the back key and the menu key both branch on
     * this.
     */
    public OrientationSettingsView orientationSettings;
    public TextView messageView;
    public long timestamp;
    public int count;
    /**
     * Runs delayed work on the main thread; onDestroy clears all of its pending callbacks, which
     * also cancels the startup hint.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Stays AUTO until onCreate loads the saved preference, and is then changed only by
     * persistOrientationSelection.
     */
    public DisplayOrientationPreference orientation = DisplayOrientationPreference.AUTO;
    /**
     * Each component is built on its first get(); lifecycle methods check isInitialized first so
     * that stopping or closing a component never creates it.
     */
    public final Lazy assetServerLazy = new Lazy(new ComponentFactory(this, 6));
    public final Lazy playerLazy = new Lazy(new ComponentFactory(this, 7));
    public final Lazy sessionLazy = new Lazy(new ComponentFactory(this, 8));
    public final Lazy connectorLazy = new Lazy(new ComponentFactory(this, 0));
    public final Lazy bridgeLazy = new Lazy(new ComponentFactory(this, 1));
    public final Lazy preferencesLazy = new Lazy(new ComponentFactory(this, 2));
    public final Lazy prefsLazy = new Lazy(new ComponentFactory(this, 3));

    /**
     * Detaches the view from any parent, then destroys it. When isRetained is false it also stops
     * loading, removes the bridge listener, and swaps in a plain client so the old client's
     * callbacks stop reaching this activity. It then blanks the page and clears history before
     * destroy.
     */
    public static void destroyWebView(WebView webView, boolean isRetained) {
        ViewParent parent = webView.getParent();
        ViewGroup group;
        if (parent instanceof ViewGroup) {
            group = (ViewGroup) parent;
        } else {
            group = null;
        }
        if (group != null) {
            group.removeView(webView);
        }
        if (!isRetained) {
            webView.stopLoading();
            if (FeatureFlags.isSupported("WEB_MESSAGE_LISTENER")) {
                if (!FeatureFlags.webMessageListener.isSupportedByWebView()) {
                    // Throws when the flag reports the listener feature but this WebView build
                    // does not support it.
                    throw FeatureFlags.unsupportedOperation();
                }
                WebViewCompat.getProvider(webView).boundary.removeWebMessageListener("PerfectSignageNative");
            }
            webView.setWebViewClient(new WebViewClientCompat());
            webView.loadUrl("about:blank");
            webView.clearHistory();
            webView.removeAllViews();
        }
        webView.destroy();
    }

    /**
     * On API 30 and later the insets controller hides the status and navigation bars, and
     * SystemBarsHelper sets how swiped-in bars behave. Older versions use the immersive-sticky
     * visibility flags instead. The early return keeps the two paths from both running.
     */
    public final void hideSystemBars() {
        if (Build.VERSION.SDK_INT >= 30) {
            WindowInsetsController controller = getWindow().getInsetsController();
            if (controller != null) {
                controller.hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                SystemBarsHelper.setTransientBarsBehavior(controller);
            }
            return;
        }
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    /**
     * Fits the viewport to the root using Keys.viewportFor, which turns the orientation and root
     * size into a width, height and rotation. Nothing happens until the root has a nonzero size,
     * for example before the first layout pass.
     */
    public final void updateViewportSize() {
        View rootView = this.playerRoot;
        if (rootView == null) {
            Preconditions2.fail("playerRoot");
            throw null;
        }
        int width = rootView.getWidth();
        View rootView2 = this.playerRoot;
        if (rootView2 == null) {
            Preconditions2.fail("playerRoot");
            throw null;
        }
        int height = rootView2.getHeight();
        if (width > 0 && height > 0) {
            ViewportSize viewport = Keys.viewportFor(orientation, width, height);
            int viewportHeight = viewport.height;
            int viewportWidth = viewport.width;
            View viewportView = this.playerViewport;
            if (viewportView == null) {
                Preconditions2.fail("playerViewport");
                throw null;
            }
            ViewGroup.LayoutParams layout = viewportView.getLayoutParams();
            FrameLayout.LayoutParams current;
            if (layout instanceof FrameLayout.LayoutParams) {
                current = (FrameLayout.LayoutParams) layout;
            } else {
                current = null;
            }
            // setLayoutParams triggers a new layout, so the params are replaced only when width,
            // height or centered gravity differ from what is already set.
            if (current == null
                    || current.width != viewportWidth
                    || current.height != viewportHeight
                    || current.gravity != Gravity.CENTER) {
                View viewportView2 = this.playerViewport;
                if (viewportView2 == null) {
                    Preconditions2.fail("playerViewport");
                    throw null;
                }
                viewportView2.setLayoutParams(new FrameLayout.LayoutParams(viewportWidth, viewportHeight, Gravity.CENTER));
            }
            View viewportView3 = this.playerViewport;
            if (viewportView3 == null) {
                Preconditions2.fail("playerViewport");
                throw null;
            }
            float currentRotation = viewportView3.getRotation();
            float rotation = viewport.rotation;
            // Rotation is set only on change; repeat calls with the same orientation leave the
            // view untouched.
            if (currentRotation == rotation) {
                return;
            }
            View viewportView4 = this.playerViewport;
            if (viewportView4 == null) {
                Preconditions2.fail("playerViewport");
                throw null;
            }
            viewportView4.setRotation(rotation);
        }
    }

    /**
     * Reports the result through callback. When called off the main thread, it reposts itself to
     * mainHandler and returns, because the window and PixelCopy are used from the main thread.
     */
    public final void captureScreenshot(OnResultCallback callback) {
        boolean isMainThread = Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper());
        Handler handler = this.mainHandler;
        if (!isMainThread) {
            handler.post(new ScreenshotRunnable(this, callback, 9));
            return;
        }
        View decorView = getWindow().getDecorView();
        // getClass throws NullPointerException if there is no decor view.
        decorView.getClass();
        // A zero-sized window, for example one not yet laid out, fails at once instead of
        // allocating an empty bitmap.
        if (decorView.getWidth() <= 0 || decorView.getHeight() <= 0) {
            IllegalStateException exception = new IllegalStateException("Screenshot viewport unavailable.");
            FailureResult failure = new FailureResult(exception);
            callback.onResult(new Result(failure));
            return;
        }
        // The bitmap matches the window at 4 bytes per pixel, so 1920x1080 takes 8,294,400 bytes.
        // ScreenshotEncoder receives it on mainHandler once the copy finishes.
        Bitmap bitmap = Bitmap.createBitmap(decorView.getWidth(), decorView.getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.getClass();
        try {
            PixelCopy.request(getWindow(), bitmap, new ScreenshotEncoder(bitmap, callback, this), handler);
        } catch (RuntimeException exception) {
            // A rejected request frees the bitmap here because no encoder will run for it.
            bitmap.recycle();
            IllegalStateException illegalState = new IllegalStateException("PixelCopy request rejected.", exception);
            FailureResult failure = new FailureResult(illegalState);
            callback.onResult(new Result(failure));
        }
    }

    /**
     * Rebuilds the player view. It does nothing while the activity is finishing or destroyed. Any
     * previous WebView is fully destroyed first, and without the message-listener feature a
     * full-size explanation text is shown instead and webView stays null.
     */
    public final void createWebView() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        WebView oldWebView = webView;
        if (oldWebView != null) {
            destroyWebView(oldWebView, false);
        }
        if (!FeatureFlags.isSupported("WEB_MESSAGE_LISTENER")) {
            TextView view = new TextView(this);
            view.setBackgroundColor(Color.rgb(7, 19, 30));
            view.setTextColor(Color.WHITE);
            view.setText(getString(R.string.webview_required_body));
            view.setTextSize(28.0f);
            view.setGravity(Gravity.CENTER);
            view.setPadding(64, 64, 64, 64);
            // The text replaces every viewport child, so the view fields are cleared to match.
            webView = null;
            orientationSettings = null;
            messageView = null;
            ViewGroup viewportView = playerViewport;
            if (viewportView == null) {
                Preconditions2.fail("playerViewport");
                throw null;
            }
            viewportView.removeAllViews();
            ViewGroup viewportView2 = playerViewport;
            if (viewportView2 == null) {
                Preconditions2.fail("playerViewport");
                throw null;
            }
            viewportView2.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            return;
        }
        // One rule is built with a ConnectionPool handler, and each rule's builder is wrapped, in
        // order, as an interceptor of the WebBundleLoader shared below.
        ArrayList<PathKey> rules = new ArrayList<>();
        CallbackBuilder config = new CallbackBuilder();
        config.handler = new ConnectionPool(5, this);
        rules.add(new PathKey(config));
        ArrayList<InterceptorAdapter> interceptors = new ArrayList<>();
        int size = rules.size();
        int index = 0;
        while (index < size) {
            PathKey rule = rules.get(index);
            index++;
            rule.getClass();
            interceptors.add(new InterceptorAdapter(rule.builder));
        }
        WebBundleLoader loader = new WebBundleLoader(interceptors);
        // Service-worker fetches get the same loader only when both features exist. The controller
        // is fetched once and kept in the shared holder, so later rebuilds reuse it.
        if (FeatureFlags.isSupported("SERVICE_WORKER_BASIC_USAGE")
                && FeatureFlags.isSupported("SERVICE_WORKER_SHOULD_INTERCEPT_REQUEST")) {
            ServiceWorkerHolder holder = ServiceWorkerHolder.instance;
            PlayerServiceWorkerClient handler = new PlayerServiceWorkerClient(this, loader, 19);
            holder.getClass();
            FeatureFlags.unsupported.getClass();
            ServiceWorkerController controller = (ServiceWorkerController) holder.controller;
            if (controller == null) {
                controller = ServiceWorkerController.getInstance();
                holder.controller = controller;
            }
            controller.setServiceWorkerClient(new FrameworkServiceWorkerClient(handler));
        }
        WebView nextWebView = new WebView(this);
        nextWebView.setBackgroundColor(Color.rgb(7, 19, 30));
        nextWebView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        nextWebView.setFocusable(true);
        nextWebView.setFocusableInTouchMode(true);
        nextWebView.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
        WebSettings settings = nextWebView.getSettings();
        // JavaScript and DOM storage are on; file and content access, file-URL access, mixed
        // content and pop-up windows are off; media may autoplay without a user gesture.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setSupportMultipleWindows(false);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setSafeBrowsingEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // The default user agent is kept and a player tag with its version is appended, so servers
        // still see the normal browser string.
        settings.setUserAgentString(settings.getUserAgentString() + " PerfectSignageAndroidTV/" + "0.2.6");
        CookieManager.getInstance().setAcceptCookie(true);
        // First-party cookies are accepted; third-party cookies are refused for this WebView only.
        CookieManager.getInstance().setAcceptThirdPartyCookies(nextWebView, false);
        nextWebView.setWebViewClient(new PlayerWebViewClient(this, loader));
        // The bridge object is exposed only to origins returned by Keys.singletonSet. Pages from any
        // other origin cannot reach it.
        Set<String> origins = Keys.singletonSet("https://appassets.androidplatform.net");
        // The bridge is created once and reused across WebView rebuilds; onDestroy closes it.
        NativeBridge bridge = (NativeBridge) bridgeLazy.get();
        if (!FeatureFlags.webMessageListener.isSupportedByWebView()) {
            throw FeatureFlags.unsupportedOperation();
        }
        WebViewProviderAdapter provider = WebViewCompat.getProvider(nextWebView);
        // The bridge name registered here is the same name destroyWebView removes, and hosts
        // restricts which frames get the injected object.
        String[] hosts = origins.toArray(new String[0]);
        WebViewProviderBoundaryInterface boundary = provider.boundary;
        ConnectionPool listener = new ConnectionPool(0, bridge);
        boundary.addWebMessageListener("PerfectSignageNative", hosts, new MessageListenerAdapter(listener));
        // Static, process-wide setting: remote inspection of any WebView in the app is turned off.
        WebView.setWebContentsDebuggingEnabled(false);
        webView = nextWebView;
        // removeAllViews below drops any overlay or message, so their fields are cleared first.
        orientationSettings = null;
        messageView = null;
        // Native video is stopped only if its controller already exists; assertMainThread requires
        // this to run on the main thread.
        if (playerLazy.isInitialized()) {
            NativeVideoController video = (NativeVideoController) playerLazy.get();
            video.getClass();
            NativeVideoController.assertMainThread();
            video.stopPlayback();
        }
        ViewGroup viewportView = playerViewport;
        if (viewportView == null) {
            Preconditions2.fail("playerViewport");
            throw null;
        }
        viewportView.removeAllViews();
        ViewGroup viewportView2 = playerViewport;
        if (viewportView2 == null) {
            Preconditions2.fail("playerViewport");
            throw null;
        }
        viewportView2.addView(nextWebView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Called after the new view is attached so it gets the current size and rotation; focus
        // lets key input reach the page.
        updateViewportSize();
        nextWebView.requestFocus();
        nextWebView.loadUrl(PLAYER_URL);
    }

    /**
     * Only BACK, MENU and SETTINGS are handled here, and every event for those keys is consumed,
     * including down events and repeats. Only an up event with repeat count 0 acts. BACK closes
     * the overlay if it is open and otherwise finishes the activity. MENU and SETTINGS open the
     * overlay when none is open, so pressing MENU twice still leaves one overlay.
     */
    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        int keyCode;
        int action;
        // getClass throws NullPointerException on a null event.
        keyEvent.getClass();
        keyCode = keyEvent.getKeyCode();
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            keyCode = keyEvent.getKeyCode();
            if (keyCode != KeyEvent.KEYCODE_MENU) {
                keyCode = keyEvent.getKeyCode();
                if (keyCode != KeyEvent.KEYCODE_SETTINGS) {
                    return super.dispatchKeyEvent(keyEvent);
                }
            }
        }
        action = keyEvent.getAction();
        if (action == KeyEvent.ACTION_UP) {
            action = keyEvent.getRepeatCount();
            if (action == 0) {
                keyCode = keyEvent.getKeyCode();
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (orientationSettings != null) {
                        hideOrientationSettings();
                    } else {
                        finish();
                    }
                } else {
                    action = this.isFinishing() ? 1 : 0;
                    if (action == 0) {
                        action = this.isDestroyed() ? 1 : 0;
                    }
                    if (action == 0 && orientationSettings == null) {
                        removeMessageView();
                        // commit writes synchronously, so the hint flag is stored before the
                        // overlay appears and the delayed hint in onCreate is skipped on later
                        // launches.
                        getPlayerPreferences().prefs.edit().putBoolean("orientation_hint_shown", true).commit();
                        // The overlay reports a chosen orientation to persistOrientationSelection
                        // and a dismissal to hideOrientationSettings.
                        OrientationSettingsView view = new OrientationSettingsView(this, orientation,
                                new PersistOrientationRef(1, this, MainActivity.class, "persistOrientationSelection",
                                        "persistOrientationSelection(Lch/linkdb/signage/player/DisplayOrientationPreference;)V", 1),
                                new DelegatingAction(0, this, MainActivity.class, "hideOrientationSettings",
                                        "hideOrientationSettings()V", 3));
                        orientationSettings = view;
                        ViewGroup viewportView = playerViewport;
                        if (viewportView == null) {
                            Preconditions2.fail("playerViewport");
                            throw null;
                        }
                        viewportView.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                        // OverlayRunnable is posted so it runs after the overlay has been
                        // attached.
                        view.post(new OverlayRunnable(13, view));
                    }
                }
            }
        }
        return true;
    }

    /**
     * Truncates toward zero and returns at least 1: 10dp at density 1.5 gives 15, while 1dp at
     * density 0.75 gives 0 and is raised to 1. Zero or negative input also returns 1.
     */
    public final int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        int pixels = (int) ((float) dp * density);
        return pixels < 1 ? 1 : pixels;
    }

    public final PlayerPreferences getPlayerPreferences() {
        return (PlayerPreferences) preferencesLazy.get();
    }

    /**
     * Does nothing when no message is shown; the field is cleared before the view is removed.
     */
    public final void removeMessageView() {
        TextView view = this.messageView;
        if (view == null) {
            return;
        }
        this.messageView = null;
        ViewGroup viewportView = this.playerViewport;
        if (viewportView == null) {
            Preconditions2.fail("playerViewport");
            throw null;
        }
        viewportView.removeView(view);
    }

    /**
     * Does nothing when the overlay is closed; afterwards focus returns to the WebView so the page
     * gets key input again.
     */
    public final void hideOrientationSettings() {
        OrientationSettingsView settings = this.orientationSettings;
        if (settings != null) {
            this.orientationSettings = null;
            ViewGroup viewportView = this.playerViewport;
            if (viewportView == null) {
                Preconditions2.fail("playerViewport");
                throw null;
            }
            viewportView.removeView(settings);
            View web = this.webView;
            if (web != null) {
                web.requestFocus();
            }
        }
    }

    /**
     * Stores the chosen orientation, closes the overlay and fits the viewport to the choice.
     */
    public final void persistOrientationSelection(DisplayOrientationPreference selection) {
        getPlayerPreferences().save(selection);
        this.orientation = selection;
        hideOrientationSettings();
        // Called after the field is updated, because updateViewportSize reads this.orientation.
        updateViewportSize();
    }

    /**
     * For a local URL, both the raw and the decoded path are tested against "/android" and the
     * "/android/" prefix (case-sensitive). A matching request gets either the loader's response
     * for an existing asset or the 404 below. For example, raw "/%61ndroid/x" fails the raw test
     * but decodes to "/android/x" and so still counts as local. Other URLs go straight to the
     * loader.
     */
    public final WebResourceResponse resolveLocalAsset(WebBundleLoader loader, String url) {
        if (Keys.isLocalPath(url)) {
            URI parsed = Keys.parseUri(url);
            if (parsed != null) {
                String rawPath = parsed.getRawPath();
                String decodedPath = "";
                if (rawPath == null) {
                    rawPath = "";
                }
                String path = parsed.getPath();
                if (path != null) {
                    decodedPath = path;
                }
                // removeSuffix turns "/android/" into "/android", so the bare directory path
                // without a trailing slash also matches.
                boolean isRoot = rawPath.equals(StringUtils.removeSuffix("/android/", "/"));
                boolean assetExists = false;
                if (isRoot || StringUtils.startsWith(rawPath, "/android/", false)
                        || decodedPath.equals(StringUtils.removeSuffix("/android/", "/"))
                        || StringUtils.startsWith(decodedPath, "/android/", false)) {
                    String requestPath = Uri.parse(url).getPath();
                    assetCheck: {
                        // The decoded request path must start with "/android/"; a bare "/android"
                        // therefore gets the 404.
                        if (requestPath != null && StringUtils.startsWith(requestPath, "/android/", false)) {
                            String assetPath = StringUtils.removePrefix(requestPath, "/android/");
                            if (!StringUtils.isBlank(assetPath)) {
                                // An asset path of "index.html" passes. Any path with a "." or
                                // ".." segment, such as "../x", breaks out with assetExists still
                                // false.
                                List<String> segments = StringUtils.split(assetPath, new char[]{'/'});
                                if (!segments.isEmpty()) {
                                    // Blank, "." and ".." segments never resolve to a bundled asset
                                    for (String segment : segments) {
                                        if (StringUtils.isBlank(segment) || segment.equals(".") || segment.equals("..")) {
                                            break assetCheck;
                                        }
                                    }
                                }
                                Object result;
                                try {
                                    InputStream stream = getAssets().open(assetPath);
                                    int read;
                                    try {
                                        // Reading one byte proves the asset can be opened; an
                                        // empty asset returns -1 without throwing and still counts
                                        // as present.
                                        read = stream.read();
                                    } catch (Throwable readError) {
                                        // The stream is closed on a read error, and the rethrown
                                        // error is caught just below.
                                        StreamUtils.closeFinally(stream, readError);
                                        throw readError;
                                    }
                                    stream.close();
                                    result = read;
                                } catch (Throwable error) {
                                    result = new FailureResult(error);
                                }
                                // Any throwable, such as a missing asset or an I/O error, marks
                                // the asset as absent.
                                assetExists = !(result instanceof FailureResult);
                            }
                        }
                    }
                    if (assetExists) {
                        WebResourceResponse payload = loader.load(Uri.parse(url));
                        if (payload != null) {
                            return payload;
                        }
                    }
                    // Missing local assets fail closed instead of falling through to the network
                    byte[] bytes = "Local player asset not found.".getBytes(Charsets.UTF_8);
                    bytes.getClass();
                    Pair[] headerEntries = new Pair[3];
                    // no-store keeps the 404 out of caches. Content-Length is the UTF-8 byte
                    // count, 29 for this message. The third header marks the response source.
                    headerEntries[0] = new Pair("Cache-Control", "no-store");
                    headerEntries[1] = new Pair("Content-Length", String.valueOf(bytes.length));
                    headerEntries[2] = new Pair("X-Perfect-Signage-Asset-Source", "local-fail-closed");
                    Map<String, String> headers = MapUtils.toMap(headerEntries);
                    ByteArrayInputStream byteStream = new ByteArrayInputStream(bytes);
                    return new WebResourceResponse("text/plain", "UTF-8", 404, "Not Found", headers, byteStream);
                }
            }
        }
        // Non-local URLs are passed to the loader; a null result lets shouldInterceptRequest fall
        // back to the MediaCache.
        return loader.load(Uri.parse(url));
    }

    /**
     * Tries local assets and the loader first. Only when both return null is the MediaCache,
     * created on first use, given the URL, method and request headers. The cache's response, or
     * null when it has none, goes back to the caller.
     */
    public final WebResourceResponse shouldInterceptRequest(WebBundleLoader loader, WebResourceRequest request) {
        String urlStr;
        urlStr = request.getUrl().toString();
        urlStr.getClass();
        WebResourceResponse local = resolveLocalAsset(loader, urlStr);
        if (local == null) {
            MediaCache cache = (MediaCache) assetServerLazy.get();
            cache.getClass();
            urlStr = request.getUrl().toString();
            urlStr.getClass();
            String method = request.getMethod();
            method.getClass();
            Map<String, String> headers = request.getRequestHeaders();
            headers.getClass();
            WebResourceResponse served = cache.createResponse(urlStr, method, headers);
            if (served == null) {
                request.getUrl().toString().getClass();
                served = null;
            }
            return served;
        }
        return local;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        // getClass throws NullPointerException on a null configuration.
        newConfig.getClass();
        super.onConfigurationChanged(newConfig);
        hideSystemBars();
        FrameLayout layout = this.playerRoot;
        if (layout == null) {
            Preconditions2.fail("playerRoot");
            throw null;
        }
        // Posting to the root runs the task on a later main-thread turn instead of inside this
        // callback.
        layout.post(new MainActivityTask(this, 0));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrefsHolder holder = (PrefsHolder) prefsLazy.get();
        SharedPreferences versionPrefs = holder.prefs;
        if (StringUtils.isBlank("0.2.6")) {
            BridgeLog.error("Failed requirement.");
            return;
        }
        String storedVersion = versionPrefs.getString("version", null);
        boolean sameVersion = Intrinsics.areEqual(storedVersion, "0.2.6");
        // A first launch has no stored version (null), so it takes this path as well.
        if (!sameVersion) {
            File cacheDir = getCacheDir();
            cacheDir.getClass();
            File appDir = new File(
                    getApplicationInfo().dataDir);
            FileUtils.migrate(cacheDir, new File(cacheDir, "WebView"));
            FileUtils.migrate(appDir, new File(appDir, FileUtils.NAME));
            // The version is stored with commit only after both migrate calls have run, so the
            // migration is retried on the next launch if either call throws.
            boolean committed = versionPrefs.edit().putString("version", "0.2.6").commit();
            // If the version cannot be stored, onCreate throws before any content view is set.
            if (!committed) {
                BridgeLog.warn("Web bundle cache version could not be persisted.");
                // Startup stops here with no content view and no WebView.
                return;
            }
        }

        Preconditions2.initialize(this);
        PlayerPreferences playerPrefs = getPlayerPreferences();
        // The orientation is loaded before any view exists, so the first updateViewportSize
        // already uses the saved choice.
        this.orientation = playerPrefs.load();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.rgb(7, 19, 30));
        root.addOnLayoutChangeListener(new LayoutChangeListener(0, this));
        this.playerRoot = root;

        FrameLayout viewport = new FrameLayout(this);
        viewport.setBackgroundColor(Color.rgb(7, 19, 30));
        this.playerViewport = viewport;
        // The viewport starts full size and centered; updateViewportSize later replaces these
        // params once the root has a size.
        FrameLayout.LayoutParams playerLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        FrameLayout activeRoot = this.playerRoot;
        if (activeRoot == null) {
            Preconditions2.fail("playerRoot");
            throw null;
        }
        activeRoot.addView(viewport, playerLp);

        FrameLayout activeRoot2 = this.playerRoot;
        if (activeRoot2 == null) {
            Preconditions2.fail("playerRoot");
            throw null;
        }
        setContentView(activeRoot2);

        DevicePolicyManager dpm = getSystemService(DevicePolicyManager.class);
        // Lock task starts only when this app is device owner and lock task is permitted for its
        // package. A failure is logged and not rethrown, so startup continues.
        if (dpm != null && dpm.isDeviceOwnerApp(getPackageName()) && dpm.isLockTaskPermitted(getPackageName())) {
            Object lockResult;
            try {
                startLockTask();
                lockResult = Boolean.TRUE;
            } catch (Throwable throwable) {
                lockResult = new FailureResult(throwable);
            }
            Throwable failure = Result.exceptionOf(lockResult);
            if (failure != null) {
                Log.e("SignageManagedHome", "Managed lock task start failed.", failure);
                lockResult = Boolean.FALSE;
            }
        }

        // On API 33 and later, back navigation also goes through a registered BackCallback.
        if (Build.VERSION.SDK_INT >= 33) {
            BackCallbackRegistrar.register(getOnBackInvokedDispatcher(), new BackCallback(this));
        }

        // A daemon thread does not keep the process alive; it is started before createWebView so
        // the two run side by side.
        Thread warmup = new Thread(new MainActivityTask(this, 1), "perfect-signage-hisense-warmup");
        warmup.setDaemon(true);
        warmup.start();
        // createWebView needs playerViewport, which was set above.
        createWebView();
        hideSystemBars();

        // The hint is scheduled 750 ms after each launch until dispatchKeyEvent records that the
        // overlay has been opened.
        boolean hintShown = getPlayerPreferences().prefs.getBoolean("orientation_hint_shown", false);
        if (!hintShown) {
            MainActivityTask hintRunnable = new MainActivityTask(this, 3);
            mainHandler.postDelayed(hintRunnable, 750L);
        }
    }

    @Override
    public final void onDestroy() {
        // Pending posts are dropped first so that no delayed task touches views torn down below.
        mainHandler.removeCallbacksAndMessages(null);
        removeMessageView();
        hideOrientationSettings();

        WebView existing = webView;
        if (existing != null) {
            // Passing false also removes the bridge listener and blanks the page before destroy.
            destroyWebView(existing, false);
        }
        webView = null;

        if (bridgeLazy.isInitialized()) {
            ((NativeBridge) bridgeLazy.get()).close();
        } else if (assetServerLazy.isInitialized()) {
            ((MediaCache) assetServerLazy.get()).close();
        }

        // The connector is closed only if it was ever created.
        if (connectorLazy.isInitialized()) {
            ((DisplayConnector) connectorLazy.get()).close();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // Native playback is paused before the WebView, and suspended is recorded so onResume knows
        // the state.
        if (playerLazy.isInitialized()) {
            NativeVideoController player = (NativeVideoController) playerLazy.get();
            player.getClass();
            NativeVideoController.assertMainThread();
            // suspended is set together with setPlayWhenReady(false), so playback pauses without
            // releasing the player.
            player.suspended = true;
            player.player.setPlayWhenReady(false);
        }

        WebView activeWeb = webView;
        if (activeWeb != null) {
            activeWeb.onPause();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        // Order mirrors onPause: the WebView resumes first, then native video.
        super.onResume();
        WebView activeWeb = webView;
        if (activeWeb != null) {
            activeWeb.onResume();
        }

        if (playerLazy.isInitialized()) {
            NativeVideoController player = (NativeVideoController) playerLazy.get();
            player.getClass();
            NativeVideoController.assertMainThread();
            player.suspended = false;
            // Playback restarts only when a playback exists and its state is neither ERROR nor
            // ENDED, so a finished video stays stopped.
            if (player.playbackId != null
                    && !Intrinsics.areEqual(player.state, "ERROR")
                    && !Intrinsics.areEqual(player.state, "ENDED")) {
                player.player.setPlayWhenReady(true);
            }
        }

        // Bars may have reappeared and the window size may have changed while paused, so both are
        // applied again.
        hideSystemBars();
        updateViewportSize();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Bars can reappear while focus is elsewhere; regaining focus hides them again.
        if (hasFocus) {
            hideSystemBars();
        }
    }
}
