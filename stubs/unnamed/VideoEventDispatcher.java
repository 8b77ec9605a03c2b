// Stand-in for media3: the video renderer's event dispatcher, holding the player's component listener.
package unnamed;

public final class VideoEventDispatcher {
    public PlayerRef playerRef;
}
