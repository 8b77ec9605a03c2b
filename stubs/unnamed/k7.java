// Stand-in for media3: the pending-state holder PlaybackClock creates (nothing of it is read).
package unnamed;

public final class k7 {
}
