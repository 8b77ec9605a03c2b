/*
 * Mutable pair of a Handler and its HandlerCallback; both start null.
 */
package unnamed;

import android.os.Handler;

public final class HandlerHolder {
    public Handler handler;
    public HandlerCallback handlerCallback;
}
