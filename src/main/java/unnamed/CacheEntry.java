package unnamed;

/** One cached asset of a generation: its size, key, file name (key + ".asset") and MIME type. */
public final class CacheEntry {
    public final long size;
    public final String key;
    public final String fileName;
    public final String mimeType;

    public CacheEntry(long size, String key, String fileName, String mimeType) {
        this.size = size;
        this.key = key;
        this.fileName = fileName;
        this.mimeType = mimeType;
    }
}
