// Stand-in for media3: the Handler.Callback a handler holder hands its messages to.
package unnamed;

import android.os.Handler;

public interface HandlerCallback extends Handler.Callback {
}
