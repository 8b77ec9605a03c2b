// Stand-in for media3: the runnables EventDispatcher posts; every kind tells the listener of the audio sink error.
package unnamed;

public final class u4 implements Runnable {
    public final AudioEventDispatcher dispatcher;
    public final Exception error;

    public u4(AudioEventDispatcher dispatcher, Exception error, int kind) {
        this.dispatcher = dispatcher;
        this.error = error;
    }

    @Override
    public void run() {
        if (dispatcher.listener != null) {
            dispatcher.listener.accept(error);
        }
    }
}
