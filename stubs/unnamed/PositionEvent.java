// Stand-in for media3: the rendered-first-frame analytics event (its time, video output and render time).
package unnamed;

public final class PositionEvent {
    public final Event eventTime;
    public final Object output;
    public final long renderTimeMs;

    public PositionEvent(Event eventTime, Object output, long renderTimeMs) {
        this.eventTime = eventTime;
        this.output = output;
        this.renderTimeMs = renderTimeMs;
    }
}
