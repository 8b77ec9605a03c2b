package unnamed;

/** One stageAppUpdate request: release, version, artifact URL, SHA-256, size and signer SHA-256. */
public final class AppUpdateRequest {
    public final String releaseId;
    public final String version;
    public final String url;
    public final String hash;
    public final long size;
    public final String signature;

    public AppUpdateRequest(String releaseId, String version, String url, String hash, long size, String signature) {
        this.releaseId = releaseId;
        this.version = version;
        this.url = url;
        this.hash = hash;
        this.size = size;
        this.signature = signature;
    }
}
