package unnamed;

import java.io.File;
import java.util.Map;

/** One generation of the media cache: its id, directory, entries by key and their total size. */
public final class CacheIndex {
    public final String generationId;
    public final File directory;
    public final Map<String, CacheEntry> entries;
    public final long totalBytes;

    public CacheIndex(String generationId, File directory, Map<String, CacheEntry> entries, long totalBytes) {
        this.generationId = generationId;
        this.directory = directory;
        this.entries = entries;
        this.totalBytes = totalBytes;
    }
}
