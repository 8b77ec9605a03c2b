package unnamed;

import android.graphics.Bitmap;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Dynamic proxy handler that forwards the bitmap passed to onImageAvailable
 * to the owner's handler for further processing.
 */
public final class ImageAvailableHandler implements InvocationHandler {

    public final ScreenCapture owner;

    public ImageAvailableHandler(ScreenCapture owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) {
        // Only onImageAvailable is handled, and every other proxied method returns null.
        if (!method.getName().equals("onImageAvailable")) {
            return null;
        }
        // The bitmap is expected as the second argument, and processing is posted to the owner's
        // handler.
        Bitmap bitmap = (Bitmap) args[1];
        owner.handler.post(new ScreenshotRunnable(owner, bitmap, 19));
        return null;
    }
}
