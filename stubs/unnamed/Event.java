// Stand-in for media3: AnalyticsListener.EventTime, when an analytics event happened.
package unnamed;

public final class Event {
    public final long realtimeMs;

    public Event(long realtimeMs) {
        this.realtimeMs = realtimeMs;
    }
}
