/*
 * When run, sends the stored owner and long value to the player's dispatch as event 26. It then
 * notifies the player's listeners, but only if that owner is still the player's current owner.
 */
package unnamed;

public final class PlaybackStateNotifier implements Runnable {

    public final VideoEventDispatcher host;
    public final Object owner;
    public final long sessionId;

    public PlaybackStateNotifier(VideoEventDispatcher playlist, Object session, long position) {
        this.host = playlist;
        this.owner = session;
        this.sessionId = position;
    }

    @Override
    public final void run() {
        PlayerRef playerRef = this.host.playerRef;
        String str = MathUtils.TAG;
        VideoPlayer player = playerRef.player;
        Dispatch dispatch = player.dispatch;
        Event eventForwarder = dispatch.createEvent();
        dispatch.sendEvent(eventForwarder, 26, new PositionEvent(eventForwarder, this.owner, this.sessionId));
        // The comparison is by identity, so a different but equal owner does not notify listeners.
        // The dispatch event is sent either way.
        if (player.owner == this.owner) {
            player.listeners.sendEvent(26, new ListenerAction(15));
        }
    }
}
