/*
 * Wraps an Android Handler. It hands out HandlerMessage wrappers from a shared static pool and
 * forwards posts, sends and message removals to that handler.
 */
package unnamed;

import android.os.Handler;

import java.util.ArrayList;

public final class HandlerMessenger {

    /**
     * Shared by all instances and guarded by synchronizing on the list itself. The 50 is only the
     * initial capacity, not a limit.
     */
    public static final ArrayList messagePool = new ArrayList(50);
    public final Handler handler;

    public HandlerMessenger(Handler handler) {
        this.handler = handler;
    }

    public static HandlerMessage obtain() {
        HandlerMessage handlerMessage;
        ArrayList arrayList = messagePool;
        synchronized (arrayList) {
            if (arrayList.isEmpty()) {
                handlerMessage = new HandlerMessage();
            } else {
                // Taking the last element means removal needs no shifting. An empty pool yields a
                // fresh wrapper instead.
                handlerMessage = (HandlerMessage) arrayList.remove(arrayList.size() - 1);
            }
        }
        return handlerMessage;
    }

    public final HandlerMessage obtainMessage(int i) {
        HandlerMessage obtain = obtain();
        obtain.message = this.handler.obtainMessage(i);
        return obtain;
    }

    public final HandlerMessage obtainMessage(int i, Object obj) {
        HandlerMessage obtain = obtain();
        obtain.message = this.handler.obtainMessage(i, obj);
        return obtain;
    }

    public final void post(Runnable runnable) {
        this.handler.post(runnable);
    }

    public final void removeMessages(int i) {
        // The argument check refuses what code 0. Any other code removes every pending message
        // with that code.
        Preconditions.checkArgument(i != 0);
        this.handler.removeMessages(i);
    }

    public final void sendEmptyMessage(int i) {
        this.handler.sendEmptyMessage(i);
    }
}
