// Stand-in for media3: the context shared by the track infos of one call (nothing reads it here).
package unnamed;

public final class le {
    public le(xe parameters, se settings) {
    }
}
