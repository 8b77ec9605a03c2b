/*
 * Runs one of several MainActivity operations, chosen by the action code passed in with the
 * activity. Codes 0 and 2 both recompute the viewport size, and code 1 retries the display
 * connector warm-up. Code 3 shows a one-time hint and posts a code 5 task to the activity's
 * mainHandler to remove it. Code 4 loads the web view's start page, re-posting itself to
 * mainHandler when called off the main looper. Any other code creates the web view.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import ch.linkdb.signage.player.MainActivity;

public final class MainActivityTask implements Runnable {

    /**
     * Selects the branch in run. Values other than 0 to 5 fall to the default branch and create
     * the web view.
     */
    public final int actionId;
    public final MainActivity activity;

    public MainActivityTask(MainActivity mainActivity, int actionId) {
        this.actionId = actionId;
        this.activity = mainActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Holds Unit.INSTANCE on success or a FailureResult wrapping the throwable, so failure is
        // tested with instanceof rather than by catching.
        Object outcome;
        MainActivity mainActivity = this.activity;
        switch (this.actionId) {
            case 0:
                mainActivity.updateViewportSize();
                return;
            case 1:
                // Up to four warm-up attempts, ten seconds apart.
                int attempt = 0;
                // The attempt counter runs 0 to 3. A sleep follows only failures 1 to 3, so the
                // last failure returns without waiting and the total wait is at most 30 seconds.
                while (true) {
                    if (attempt >= 4) {
                        return;
                    }
                    try {
                        ((DisplayConnector) mainActivity.connectorLazy.get()).warmUp();
                        outcome = Unit.INSTANCE;
                    } catch (Throwable th) {
                        outcome = new FailureResult(th);
                    }
                    if (!(outcome instanceof FailureResult)) {
                        return;
                    }
                    // One-based count of failures so far, used both in the log text and as the
                    // next attempt value.
                    int failedAttempts = attempt + 1;
                    Log.w("SignageHisenseWarmup", OutlineSupport.format(failedAttempts, "Hisense connector warm-up attempt ", " failed."), Result.exceptionOf(outcome));
                    if (failedAttempts < 4) {
                        try {
                            Thread.sleep(10000L);
                        } catch (InterruptedException unused) {
                            // Restores the interrupt flag for the caller and gives up on the
                            // remaining attempts.
                            Thread.currentThread().interrupt();
                            return;
                        }
                    }
                    attempt = failedAttempts;
                }
            case 2:
                mainActivity.updateViewportSize();
                return;
            case 3:
                // Shows the orientation hint once; it is removed again after five seconds.
                if (!mainActivity.isFinishing() && !mainActivity.isDestroyed() && mainActivity.orientationSettings == null && !mainActivity.getPlayerPreferences().prefs.getBoolean("orientation_hint_shown", false)) {
                    // Reached only while the activity is alive, no orientation settings are open
                    // and the stored flag is still false.
                    TextView textView = new TextView(mainActivity);
                    textView.setText(mainActivity.getString(2131492926));
                    textView.setTextSize(18.0f);
                    textView.setTextColor(Color.WHITE);
                    textView.setGravity(Gravity.CENTER);
                    textView.setPadding(mainActivity.dpToPx(24), mainActivity.dpToPx(14), mainActivity.dpToPx(24), mainActivity.dpToPx(14));
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setColor(Color.argb(235, 16, 39, 49));
                    gradientDrawable.setCornerRadius(mainActivity.dpToPx(24));
                    textView.setBackground(gradientDrawable);
                    textView.setElevation(mainActivity.dpToPx(10));
                    // Keeping the reference lets the code 5 task remove this view later.
                    mainActivity.messageView = textView;
                    ViewGroup viewGroup = mainActivity.playerViewport;
                    if (viewGroup != null) {
                        // Wrap content, anchored bottom and horizontally centred.
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                        layoutParams.bottomMargin = mainActivity.dpToPx(28);
                        viewGroup.addView(textView, layoutParams);
                        // The flag is written only after the view is added, so the hint is not
                        // marked as shown unless it was placed.
                        mainActivity.getPlayerPreferences().prefs.edit().putBoolean("orientation_hint_shown", true).commit();
                        // Five seconds later the code 5 task calls removeMessageView.
                        mainActivity.mainHandler.postDelayed(new MainActivityTask(mainActivity, 5), 5000L);
                        return;
                    }
                    Preconditions2.fail("playerViewport");
                    throw null;
                }
                return;
            case 4:
                // WebView calls must run on the main thread, so an off-thread call posts a copy of
                // this task there and returns.
                if (!Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                    mainActivity.mainHandler.post(new MainActivityTask(mainActivity, 4));
                    return;
                }
                WebView webView = mainActivity.webView;
                // A null web view means nothing is loaded and the task ends quietly.
                if (webView != null) {
                    webView.loadUrl("https://appassets.androidplatform.net/android/index.html");
                    return;
                }
                return;
            case 5:
                mainActivity.removeMessageView();
                return;
            default:
                mainActivity.createWebView();
                return;
        }
    }
}
