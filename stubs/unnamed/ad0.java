// Stand-in for media3: the value the merged function's kind 2 passes through unchanged.
package unnamed;

public final class ad0 {
}
