package unnamed;

import android.graphics.Bitmap;
import android.view.PixelCopy;

import ch.linkdb.signage.player.MainActivity;

/**
 * Runs a screenshot request on the thread it is posted to (the main thread). Kind 19 encodes a bitmap
 * that an image output handed to a ScreenCapture, as a PixelCopy result is encoded.
 */
public final class ScreenshotRunnable implements Runnable {
    public final MainActivity activity;
    public final OnResultCallback callback;
    public final int kind;
    public final Bitmap bitmap;

    public ScreenshotRunnable(MainActivity activity, OnResultCallback callback, int kind) {
        this.activity = activity;
        this.callback = callback;
        this.kind = kind;
        this.bitmap = null;
    }

    public ScreenshotRunnable(ScreenCapture capture, Bitmap bitmap, int kind) {
        this.activity = null;
        this.callback = capture.callback;
        this.kind = kind;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        if (kind == 19) {
            new ScreenshotEncoder(bitmap, callback, null).onPixelCopyFinished(PixelCopy.SUCCESS);
            return;
        }
        activity.captureScreenshot(callback);
    }
}
