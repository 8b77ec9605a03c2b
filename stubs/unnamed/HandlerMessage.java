// Stand-in for media3: SystemHandlerWrapper.SystemMessage, a pooled holder of one platform Message.
package unnamed;

import android.os.Message;

public final class HandlerMessage {
    public Message message;

    /** Sends the message and returns this holder to the pool. */
    public void sendToTarget() {
        message.sendToTarget();
        message = null;
        synchronized (HandlerMessenger.messagePool) {
            if (HandlerMessenger.messagePool.size() < 50) {
                HandlerMessenger.messagePool.add(this);
            }
        }
    }
}
