package unnamed;

import android.window.OnBackInvokedCallback;

import ch.linkdb.signage.player.MainActivity;

/** The system back gesture: closes the orientation overlay when one is open, else finishes. */
public final class BackCallback implements OnBackInvokedCallback {
    public final MainActivity activity;

    public BackCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBackInvoked() {
        if (activity.orientationSettings != null) {
            activity.hideOrientationSettings();
        } else {
            activity.finish();
        }
    }
}
