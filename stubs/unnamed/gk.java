// Stand-in for androidx: the font fetch and typeface results (status f, value g).
package unnamed;

public final class gk {
    public final int f;
    public final Object g;

    public gk(int status, Object value) {
        this.f = status;
        this.g = value;
    }
}
