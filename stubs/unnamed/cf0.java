// Stand-in for media3: UnsupportedDrmException.
package unnamed;

public final class cf0 extends Exception {
}
