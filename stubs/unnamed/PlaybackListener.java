// Stand-in for media3: analytics.AnalyticsListener.
package unnamed;

public interface PlaybackListener {
}
