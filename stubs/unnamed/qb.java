// Stand-in for media3: the kind-merged small factories of its extractors (f: the subtitle parser
// factory that supports no format).
package unnamed;

public final class qb {
    public static final qb f = new qb(0, false);

    public qb(int kind, boolean flag) {
    }
}
