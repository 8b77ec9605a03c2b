// Stand-in for media3: DefaultAnalyticsCollector, which stamps events and hands them to its listeners.
package unnamed;

import android.os.SystemClock;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;

public final class Dispatch {
    /** each listener is told the event flag and the event */
    public final CopyOnWriteArrayList<BiConsumer<Integer, Object>> listeners = new CopyOnWriteArrayList<>();

    public Event createEvent() {
        return new Event(SystemClock.elapsedRealtime());
    }

    public void sendEvent(Event eventTime, int eventFlag, Object event) {
        for (BiConsumer<Integer, Object> listener : listeners) {
            listener.accept(eventFlag, event);
        }
    }
}
