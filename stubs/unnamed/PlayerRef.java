// Stand-in for media3: the player a component listener belongs to.
package unnamed;

public final class PlayerRef {
    public VideoPlayer player;
}
