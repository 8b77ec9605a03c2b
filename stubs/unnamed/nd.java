// Stand-in for media3: the data source the type 15 factory makes, holding the matcher it was made with.
package unnamed;

public final class nd implements zb {
    public final m1 matcher;

    public nd(m1 matcher) {
        this.matcher = matcher;
    }
}
