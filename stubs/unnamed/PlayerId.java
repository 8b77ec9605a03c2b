// Stand-in for media3: analytics.PlayerId.
package unnamed;

public final class PlayerId {
}
