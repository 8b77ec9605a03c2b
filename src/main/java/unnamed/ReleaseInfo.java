package unnamed;

/** What an installed or downloaded package says of itself: version code, name, and signer SHA-256. */
public final class ReleaseInfo {
    public final long versionCode;
    public final String packageName;
    public final String versionName;
    public final String signerSha256;

    public ReleaseInfo(long versionCode, String packageName, String versionName, String signerSha256) {
        this.versionCode = versionCode;
        this.packageName = packageName;
        this.versionName = versionName;
        this.signerSha256 = signerSha256;
    }
}
