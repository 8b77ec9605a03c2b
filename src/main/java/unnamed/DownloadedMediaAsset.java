/*
 * Value object for a fetched file's MIME type and byte size. MediaCacheTask checks this size
 * against the part file's length before it keeps the file.
 */
package unnamed;

public final class DownloadedMediaAsset {

    public final String mimeType;
    public final long size;
    public DownloadedMediaAsset(long j, String str) {
        this.mimeType = str;
        this.size = j;
    }
    @Override
    public final boolean equals(Object obj) { if (this == obj) return
        true; if (!(obj instanceof DownloadedMediaAsset)) return false;
        DownloadedMediaAsset downloadedMediaAsset =
        (DownloadedMediaAsset) obj; if (mimeType.equals(downloadedMediaAsset.mimeType) && size == downloadedMediaAsset.size) return true;
        return false;
    } @Override
    public final int hashCode() { return
        (this.mimeType.hashCode()*31)+Long.hashCode(this.size);
    } @Override
    public final String toString() {
        return "DownloadedMediaAsset(mimeType=" + mimeType + ", size=" + this.size + ")";
    }
}
