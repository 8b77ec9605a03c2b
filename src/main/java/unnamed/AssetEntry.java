package unnamed;

/** One asset to stage: its URL and kind ("image", "video" or "other"). */
public final class AssetEntry {
    public final String url;
    public final String kind;

    public AssetEntry(String url, String kind) {
        this.url = url;
        this.kind = kind;
    }
}
