// Stand-in for media3: the rendered-first-frame analytics event (nothing reads its time, output or render time).
package unnamed;

public final class PositionEvent {
    public PositionEvent(Event eventTime, Object output, long renderTimeMs) {
    }
}
