// Stand-in for androidx: FontRequestWorker's typeface cache.
package unnamed;

public final class hk {
    private hk() {}

    public static final us a = new us(0);
}
