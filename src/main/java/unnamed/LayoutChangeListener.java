package unnamed;

import android.view.View;

import ch.linkdb.signage.player.MainActivity;

/** Resizes the viewport after the player root changes size, once that layout pass is over. */
public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final MainActivity activity;

    public LayoutChangeListener(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop,
            int oldRight, int oldBottom) {
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            view.post(new MainActivityTask(activity, 2));
        }
    }
}
