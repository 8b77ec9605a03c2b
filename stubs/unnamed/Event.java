// Stand-in for media3: AnalyticsListener.EventTime (nothing reads its time here).
package unnamed;

public final class Event {
    public Event(long realtimeMs) {
    }
}
