// Stand-in for media3: AudioRendererEventListener.EventDispatcher, the handler and the listener it tells.
package unnamed;

import android.os.Handler;

import java.util.function.Consumer;

public final class AudioEventDispatcher {
    public Handler handler;
    public Consumer<Exception> listener;
}
