// Stand-in for media3: MediaMetricsListener, its session manager, the pending format updates and the last
// events it was told.
package unnamed;

public final class MetricsListener implements PlaybackListener {
    public final SessionManager sessionManager = new SessionManager();
    public Payload pendingPrimary;
    public Payload pendingSecondary;
    public Payload pendingTertiary;
    public Payload lastEvents;

    public void onEvents(Player player, Payload events) {
        lastEvents = events;
    }
}
