// Stand-in for media3: the selection settings each track info is made with (passed through only).
package unnamed;

public final class se {
}
