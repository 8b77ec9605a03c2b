// Stand-in for androidx: the runnable that tells a FontCallback its typeface, or its failure status.
package unnamed;

import android.graphics.Typeface;

public final class FontCallbackRunnable implements Runnable {
    public final FontCallback callback;
    public final Object result;

    public FontCallbackRunnable(FontCallback callback, Object result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        if (result instanceof Typeface) {
            callback.onFontRetrieved((Typeface) result);
        } else {
            callback.onFontRetrievalFailed((Integer) result);
        }
    }
}
