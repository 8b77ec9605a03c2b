// Stand-in for media3: UnsupportedDrmException.
package unnamed;

public final class UnsupportedDrmException extends Exception {
}
