// Stand-in for media3: AudioRendererEventListener.EventDispatcher, the handler and the listener it tells.
package unnamed;

import android.os.Handler;

import java.util.function.Consumer;

public final class x4 {
    public final Handler a;
    public final Consumer<Exception> b;

    public x4(Handler handler, Consumer<Exception> audioSinkErrorListener) {
        this.a = handler;
        this.b = audioSinkErrorListener;
    }
}
