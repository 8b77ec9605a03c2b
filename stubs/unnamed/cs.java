// Stand-in for media3: ListenerSet.Event, an event told to one listener.
package unnamed;

public interface cs {
    void accept(Object listener);
}
