// Stand-in for media3: the Player interface, as analytics listeners are handed it.
package unnamed;

public interface Player {
}
