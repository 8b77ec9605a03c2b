// Stand-in for media3: DefaultAnalyticsCollector, the event times of the events it collects, by event flag.
package unnamed;

import android.util.SparseArray;

public final class EventCollector {
    public final SparseArray eventData = new SparseArray();
}
