// Stand-in for media3: DrmSessionEventListener.EventDispatcher (only passed on).
package unnamed;

public final class DrmEventDispatcher {
}
