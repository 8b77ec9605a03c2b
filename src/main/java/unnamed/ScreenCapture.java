package unnamed;

import android.os.Handler;

/** A capture through an image output: bitmaps arrive on handler and their encoding goes to callback. */
public final class ScreenCapture {
    public final Handler handler;
    public final OnResultCallback callback;

    public ScreenCapture(Handler handler, OnResultCallback callback) {
        this.handler = handler;
        this.callback = callback;
    }
}
