// Stand-in for the media3 player engine: ListenerSet.Event, one event told to one listener.
package unnamed;

public interface ListenerEvent {
    void invoke(PlayerListener listener);
}
