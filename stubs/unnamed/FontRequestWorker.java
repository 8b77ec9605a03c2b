// Stand-in for androidx: FontRequestWorker's typeface cache.
package unnamed;

public final class FontRequestWorker {
    private FontRequestWorker() {}

    public static final LruCache typefaceCache = new LruCache(0);
}
