/*
 * Keeps one update's stored progress as immutable fields. A state change is made by building a new
 * record through withState, which carries over the release, session, backend, staged APK path and
 * URI, artifact hash, size and signer digest.
 */
package unnamed;

/** The stored progress of one update, as the update-state store (ConnectionPool type 4) keeps it. */
public final class UpdateRecord {
    public final String releaseId;
    public final String version;
    /**
     * A plain int, so every record has some session id and an absent one cannot be told by null.
     */
    public final int sessionId;
    public final String state;
    public final String observedAt;
    public final String errorCode;
    public final InstallMode backend;
    public final String stagedApkPath;
    public final String stagedApkUri;
    public final String artifactSha256;
    /**
     * Boxed, so a record may hold no size. A null size passes through withState unchanged.
     */
    public final Long artifactSizeBytes;
    public final String signingIdentitySha256;

    public UpdateRecord(String releaseId, String version, int sessionId, String state, String observedAt, String errorCode, InstallMode backend, String stagedApkPath, String stagedApkUri, String artifactSha256, Long artifactSizeBytes, String signingIdentitySha256) {
        this.releaseId = releaseId;
        this.version = version;
        this.sessionId = sessionId;
        this.state = state;
        this.observedAt = observedAt;
        this.errorCode = errorCode;
        this.backend = backend;
        this.stagedApkPath = stagedApkPath;
        this.stagedApkUri = stagedApkUri;
        this.artifactSha256 = artifactSha256;
        this.artifactSizeBytes = artifactSizeBytes;
        this.signingIdentitySha256 = signingIdentitySha256;
    }

    /** A copy of record with a new state, observation time and error code. */
    public static UpdateRecord withState(UpdateRecord record, String state, String observedAt, String errorCode) {
        // errorCode is replaced, not merged, so passing null clears an error recorded by an
        // earlier state.
        return new UpdateRecord(record.releaseId, record.version, record.sessionId, state, observedAt, errorCode, record.backend, record.stagedApkPath, record.stagedApkUri, record.artifactSha256, record.artifactSizeBytes, record.signingIdentitySha256);
    }
}
