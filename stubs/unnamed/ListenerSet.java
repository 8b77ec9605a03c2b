// Stand-in for the media3 player engine: ListenerSet, the player's listeners, told each event in the order added.
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerSet {
    public final CopyOnWriteArrayList<PlayerListener> listeners = new CopyOnWriteArrayList<>();

    public void add(PlayerListener listener) {
        listeners.addIfAbsent(listener);
    }

    /** eventFlag is media3's Player.EVENT_* number of the event. */
    public void sendEvent(int eventFlag, ListenerEvent event) {
        for (PlayerListener listener : listeners) {
            event.invoke(listener);
        }
    }

    public void release() {
        listeners.clear();
    }
}
