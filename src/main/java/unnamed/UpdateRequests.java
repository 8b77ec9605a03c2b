package unnamed;

/** The checks of an update request, before the download and against the downloaded package. */
public final class UpdateRequests {
    private UpdateRequests() {}

    /**
     * The request with its artifact URL in normal form. The release id must be a safe id, the
     * version not blank, both digests 64 lowercase hex digits, the size within the fetcher's 256 MiB.
     */
    public static AppUpdateRequest normalize(AppUpdateRequest request) throws UpdateException {
        String url = UrlUtils.checkAllowed(request.url, "https://cms.example", false);
        if (request.releaseId == null || !NativeBridge.safeIdPattern.matches(request.releaseId)
                || request.version == null || StringUtils.isBlank(request.version) || url == null
                || request.hash == null || !request.hash.matches("[0-9a-f]{64}")
                || request.signature == null || !request.signature.matches("[0-9a-f]{64}")
                || request.size < 1 || request.size > 268435456L) {
            throw new UpdateException("APP_UPDATE_REQUEST_INVALID");
        }
        return new AppUpdateRequest(request.releaseId, request.version, url, request.hash, request.size, request.signature);
    }

    /**
     * The downloaded package must be this app, carry the requested version, be newer than the
     * installed one, and be signed by the installed signer that the request names.
     */
    public static void validate(AppUpdateRequest request, ReleaseInfo installed, ReleaseInfo archive) throws UpdateException {
        if (!Intrinsics.areEqual(archive.packageName, installed.packageName)) {
            throw new UpdateException("APP_UPDATE_PACKAGE_MISMATCH");
        }
        if (!Intrinsics.areEqual(archive.versionName, request.version)) {
            throw new UpdateException("APP_UPDATE_VERSION_MISMATCH");
        }
        if (archive.versionCode <= installed.versionCode) {
            throw new UpdateException("APP_UPDATE_DOWNGRADE");
        }
        if (!Intrinsics.areEqual(archive.signerSha256, installed.signerSha256)
                || !Intrinsics.areEqual(archive.signerSha256, request.signature)) {
            throw new UpdateException("APP_UPDATE_SIGNER_MISMATCH");
        }
    }
}
