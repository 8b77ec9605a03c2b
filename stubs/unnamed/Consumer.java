// Stand-in for media3: util.Consumer (MediaSourceEventListener.EventDispatcher hands it each listener).
package unnamed;

public interface Consumer {
    void accept(Object listener);
}
