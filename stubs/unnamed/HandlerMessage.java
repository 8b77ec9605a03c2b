// Stand-in for media3: SystemHandlerWrapper.SystemMessage, a pooled holder of one platform Message.
package unnamed;

import android.os.Message;

public final class HandlerMessage {
    public Message message;
}
