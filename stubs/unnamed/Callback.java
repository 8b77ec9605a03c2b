// Stand-in for media3: ListenerSet.Event, an event told to one analytics listener.
package unnamed;

public interface Callback {
    void invoke(Object listener);
}
