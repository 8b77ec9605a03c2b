/*
 * Updates the running app from a downloaded APK in one of two modes: writing it into a
 * PackageInstaller session when the app is device owner, or copying it into the public Downloads
 * updates folder and asking the DisplayConnector to install it silently. Before staging or
 * installing, a file is checked by size, SHA-256 and package and signer info from describePackage.
 * Progress lives in statusStore as a single record that moves from STAGED to INSTALLING and then
 * to SUCCEEDED or FAILED. In the connector mode there is no callback, so success is only found by
 * reconcileInstall, which getStatusJson runs. getStatusJson is the only method here that holds
 * lock.
 */
package unnamed;

import android.app.PendingIntent;
import android.app.admin.DevicePolicyManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import ch.linkdb.signage.player.AppUpdateStatusReceiver;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Duration;
import java.time.Instant;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Drives self-update in one of two InstallMode paths and keeps the progress in statusStore as one
 * record whose state is "STAGED", "INSTALLING", "SUCCEEDED" or "FAILED".
 */
public final class AppUpdateController implements Closeable {
    /**
     * reconcileInstall measures this from the record's observedAt. A connector-mode record still
     * INSTALLING after 15 minutes or more without the expected version is marked FAILED.
     */
    public static final Duration INSTALL_TIMEOUT = Duration.ofMinutes(15);

    public final Context context;
    public final PackageInstaller packageInstaller;
    public final ConnectionPool statusStore;
    /**
     * Held by getStatusJson so that reconciling and reading the stored status happen as one step;
     * the other methods here do not take it.
     */
    public final Object lock = new Object();
    public final AtomicBoolean closed = new AtomicBoolean(false);
    /**
     * Private cache folder where createCandidateFile places downloaded candidates before they are
     * verified.
     */
    public final File stagingDir;
    /**
     * resolveStagedFile accepts only files whose canonical parent equals this folder, and
     * publishToDownloads writes to the same relative path through MediaStore.
     */
    public final File downloadsDir;
    public final DisplayConnector connector;
    public final MediaCacheFetcher tasks;

    public AppUpdateController(Context context, DisplayConnector connector) {
        MediaCacheFetcher fetcher = new MediaCacheFetcher();
        this.connector = connector;
        this.tasks = fetcher;
        // The application context is kept so the controller does not hold on to the caller's
        // activity or service.
        this.context = context.getApplicationContext();
        PackageInstaller packageInstaller = this.context.getPackageManager().getPackageInstaller();
        this.packageInstaller = packageInstaller;
        this.statusStore = new ConnectionPool(this.context);
        this.stagingDir = new File(this.context.getCacheDir(), "perfect-signage-app-updates-v1");
        this.downloadsDir = new File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "SignagePlusUpdates"
        );
    }

    public JSONObject getStatusJson() throws JSONException {
        synchronized (lock) {
            reconcileInstall();
            return statusStore.getReleaseStateJson();
        }
    }

    /**
     * Returns the saved record only when it can be resumed. It must match the request's releaseId
     * and version, still be STAGED and belong to the same mode. In installer mode its session must
     * still be among this app's sessions. In connector mode its staged file must pass
     * verifyStagedFile again, and any exception from that check yields null instead of
     * propagating.
     */
    public UpdateRecord findExistingRecord(AppUpdateRequest installer, InstallMode mode) {
        var saved = statusStore.loadUpdateState();
        if (saved == null
                || !saved.releaseId.equals(installer.releaseId)
                || !saved.version.equals(installer.version)
                || !saved.state.equals("STAGED")
                || saved.backend != mode
        ) {
            return null;
        }
        return switch (mode) {
            case PACKAGE_INSTALLER -> {
                var sessions = packageInstaller.getMySessions();
                UpdateRecord found = null;
                for (var session : sessions) {
                    if (session.getSessionId() == saved.sessionId) {
                        found = saved;
                        break;
                    }
                }
                yield found;
            }
            case HISENSE_SYSTEM_API -> {
                UpdateRecord verified;
                try {
                    verifyStagedFile(saved);
                    verified = saved;
                } catch (Throwable e) {
                    verified = null;
                }
                yield verified;
            }
        };
    }

    /**
     * Checks a downloaded file from cheapest to costliest test: byte length, then SHA-256 hex,
     * then the package check. Success means no exception is thrown. The hash comparison is
     * case-sensitive against hashFile's lowercase output, so an uppercase request.hash does not
     * match.
     */
    public void installFile(AppUpdateRequest request, File file) throws PackageManager.NameNotFoundException, IOException, NoSuchAlgorithmException, UpdateException {
        if (file.length() != request.size) {
            throw new UpdateException("APP_UPDATE_SIZE_MISMATCH");
        }
        if (!hashFile(file).equals(request.hash)) {
            throw new UpdateException("APP_UPDATE_HASH_MISMATCH");
        }
        // Reads both the installed app's release info and the archive's, so NameNotFoundException
        // or APP_UPDATE_PACKAGE_INVALID from an unparsable archive reach the caller.
        UpdateRequests.validate(request, readInstalledRelease(), readArchiveInfo(file));
    }

    /**
     * Re-verifies using only data stored in the record, so it works after a restart. A missing
     * path, size, hash or signer digest is reported as APP_UPDATE_SESSION_NOT_FOUND, not as a
     * mismatch.
     */
    public File verifyStagedFile(UpdateRecord state) throws PackageManager.NameNotFoundException, IOException, NoSuchAlgorithmException, UpdateException {
        var file = resolveStagedFile(state);
        var size = state.artifactSizeBytes;
        var hash = state.artifactSha256;
        var signature = state.signingIdentitySha256;
        if (file == null || size == null || hash == null || signature == null) {
            throw new UpdateException("APP_UPDATE_SESSION_NOT_FOUND");
        }
        // isFile also rejects a path that has vanished or is now a directory.
        if (!file.isFile() || file.length() != size) {
            throw new UpdateException("APP_UPDATE_SIZE_MISMATCH");
        }
        if (!hashFile(file).equals(hash)) {
            throw new UpdateException("APP_UPDATE_HASH_MISMATCH");
        }
        // The staged file is already local, so the request only carries a placeholder download URL.
        UpdateRequests.validate(new AppUpdateRequest(
                state.releaseId,
                state.version,
                "https://staged.invalid/update.apk",
                hash,
                size,
                signature
        ), readInstalledRelease(), readArchiveInfo(file));
        return file;
    }

    // Only files lying directly in the shared updates folder are accepted.
    public File resolveStagedFile(UpdateRecord state) {
        File base;
        try {
            base = downloadsDir.getCanonicalFile();
        } catch (Throwable e) {
            base = null;
        }
        // If canonicalizing fails, the result is null, which callers treat as having no staged
        // file.
        if (base == null) return null;
        var stagedPath = state.stagedApkPath;
        if (stagedPath == null) return null;
        File staged;
        try {
            staged = new File(stagedPath).getCanonicalFile();
        } catch (Throwable e) {
            staged = null;
        }
        if (staged == null) return null;
        // Both paths are canonical, so symlinks and ".." segments are resolved before the
        // comparison. A file in a subfolder of the updates folder has that subfolder as its parent
        // and is rejected, and so is a path like updates/../x.apk.
        var valid = staged.getParentFile();
        return Objects.equals(valid, base) ? staged : null;
    }

    /**
     * Creates a full-install session for this app's own package and streams the file into it as
     * base.apk with the declared size. It returns the session id without committing; commitSession
     * later finds and commits the session by that id.
     */
    public int stageSession(AppUpdateRequest request, File file) throws IOException {
        var s = new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL);
        s.setAppPackageName(context.getPackageName());
        s.setSize(request.size);
        s.setInstallReason(PackageManager.INSTALL_REASON_POLICY);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // From API 31, this asks the platform not to require user confirmation for the
            // install.
            s.setRequireUserAction(PackageInstaller.SessionParams.USER_ACTION_NOT_REQUIRED);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            s.setPackageSource(PackageInstaller.PACKAGE_SOURCE_OTHER);
        }
        var shelf = packageInstaller.createSession(s);
        try (var commit = packageInstaller.openSession(shelf)) {
            try (var out = commit.openWrite("base.apk", 0, request.size)) {
                try (var input = new FileInputStream(file)) {
                    Preconditions2.copy(input, out, 64 * 1024);
                }
                // Forces the written bytes to storage before the session is closed, so the later
                // commit does not see partial data.
                commit.fsync(out);
            }
        } catch (Exception e) {
            try {
                packageInstaller.abandonSession(shelf);
            } catch (Throwable abandonE) {
            }
            throw e;
        }
        return shelf;
    }

    /**
     * Commits the session named in the record. If that session exists but the record is no longer
     * STAGED, the method returns silently, so repeated calls do nothing. If none of this app's
     * sessions has that id, APP_UPDATE_SESSION_NOT_FOUND is thrown.
     */
    public void commitSession(UpdateRecord state) throws JSONException, UpdateException {
        var sessions = packageInstaller.getMySessions();
        for (var session : sessions) {
            int sessionId = session.getSessionId();
            int targetId = state.sessionId;
            if (sessionId == targetId) {
                if (!state.state.equals("STAGED")) {
                    return;
                }
                String timestamp = Instant.now().toString();
                var pendingState = UpdateRecord.withState(state, "INSTALLING", timestamp, null);
                // Saved as INSTALLING before the commit, so the status persists even if the
                // install replaces the running process.
                statusStore.saveUpdateState(pendingState);
                try (var secondSession = packageInstaller.openSession(targetId)
                ) {
                    // The request code is the session id, so each session gets its own
                    // PendingIntent. FLAG_MUTABLE is needed on API 31 and later because the
                    // installer adds status extras to the intent it sends back.
                    var pendingIntent = PendingIntent.getBroadcast(
                            context,
                            targetId,
                            new Intent(context, AppUpdateStatusReceiver.class).setAction("ch.linkdb.signage.player.APP_UPDATE_STATUS"),
                            PendingIntent.FLAG_UPDATE_CURRENT
                                    | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0)
                    );
                    // The commit is asynchronous and its result goes to AppUpdateStatusReceiver,
                    // so the record stays INSTALLING after this return.
                    secondSession.commit(pendingIntent.getIntentSender());
                    return;
                } catch (Exception error) {
                    // A failure to open or commit replaces INSTALLING with FAILED before the
                    // exception is rethrown.
                    markFailed(state, "APP_UPDATE_COMMIT_FAILED");
                    throw new UpdateException("APP_UPDATE_COMMIT_FAILED", error);
                }
            }
        }
        throw new UpdateException("APP_UPDATE_SESSION_NOT_FOUND");
    }

    /**
     * Copies the file through MediaStore, under a random name, into the public updates folder so
     * the silent installer can read it by path. IS_PENDING=1 hides the item until the copy is
     * done, and setting it to 0 publishes it. On any failure the item is deleted.
     */
    public PublishedApk publishToDownloads(File file) throws UpdateException, IOException {
        if (!isSharedStorageReady()) {
            throw new UpdateException("APP_UPDATE_SHARED_STORAGE_UNAVAILABLE");
        }
        var name = "signage-plus-update-" + java.util.UUID.randomUUID() + ".apk";
        var contentValues = new ContentValues();
        contentValues.put(MediaStore.Downloads.DISPLAY_NAME, name);
        contentValues.put(MediaStore.Downloads.MIME_TYPE, "application/vnd.android.package-archive");
        contentValues.put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + "/SignagePlusUpdates");
        contentValues.put(MediaStore.Downloads.IS_PENDING, 1);
        var resolver = context.getContentResolver();
        var item = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues);
        if (item == null) {
            throw new UpdateException("APP_UPDATE_SHARED_STORAGE_UNAVAILABLE");
        }
        try {
            try (var out = resolver.openOutputStream(item, "w")) {
                if (out == null) {
                    throw new UpdateException("APP_UPDATE_SHARED_STORAGE_UNAVAILABLE");
                }
                try (var input = new FileInputStream(file)) {
                    Preconditions2.copy(input, out, 64 * 1024);
                }
            }
            ContentValues publishValues = new ContentValues();
            publishValues.put(MediaStore.Downloads.IS_PENDING, 0);
            if (resolver.update(item, publishValues, null, null) != 1) {
                throw new UpdateException("APP_UPDATE_SHARED_STORAGE_UNAVAILABLE");
            }
            // The File is built from downloadsDir and the display name, so the isFile and canRead
            // check confirms that this path really reaches the published item.
            var part = new PublishedApk(new File(downloadsDir, name), item);
            if (!part.file.isFile() || !part.file.canRead()) {
                throw new UpdateException("APP_UPDATE_SHARED_APK_UNAVAILABLE");
            }
            return part;
        } catch (Exception error) {
            try {
                resolver.delete(item, null, null);
            } catch (Throwable ignored) {
            }
            // An UpdateException from the steps above keeps its own code; any other error is
            // wrapped as APP_UPDATE_SHARED_STORAGE_UNAVAILABLE.
            if (error instanceof UpdateException updateError) {
                throw updateError;
            }
            throw new UpdateException("APP_UPDATE_SHARED_STORAGE_UNAVAILABLE", error);
        }
    }

    public boolean isSharedStorageReady() {
        // Needs API 29 or later for MediaStore.Downloads and RELATIVE_PATH, mounted external
        // storage, and a connector that reports silent install support.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && Intrinsics.areEqual(Environment.getExternalStorageState(), Environment.MEDIA_MOUNTED)
                && connector.supportsSilentInstall();
    }

    /**
     * Device owner always wins. Otherwise the shared-storage path is used when the display
     * connector can install silently, and without either the update is refused.
     */
    public InstallMode modeSnapshot() throws UpdateException {
        DevicePolicyManager devicePolicyManager = context.getSystemService(DevicePolicyManager.class);
        if (devicePolicyManager != null && devicePolicyManager.isDeviceOwnerApp(context.getPackageName())) {
            return InstallMode.PACKAGE_INSTALLER;
        }
        if (isSharedStorageReady()) {
            return InstallMode.HISENSE_SYSTEM_API;
        }
        throw new UpdateException("APP_UPDATE_DEVICE_OWNER_REQUIRED");
    }

    public ReleaseInfo readInstalledRelease() throws PackageManager.NameNotFoundException, IOException, NoSuchAlgorithmException, UpdateException {
        // Signing certificates are requested with GET_SIGNING_CERTIFICATES from API 28, or the
        // older GET_SIGNATURES before it, so describePackage can read a signer.
        var info = context.getPackageManager().getPackageInfo(
                context.getPackageName(),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? PackageManager.GET_SIGNING_CERTIFICATES : PackageManager.GET_SIGNATURES
        );
        return describePackage(info);
    }

    public ReleaseInfo readArchiveInfo(File file) throws IOException, NoSuchAlgorithmException, UpdateException {
        // Parses an APK on disk without installing it; a null result means the platform could not
        // parse the archive.
        var info = context.getPackageManager().getPackageArchiveInfo(
                file.getAbsolutePath(),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                        ? PackageManager.GET_SIGNING_CERTIFICATES
                        : PackageManager.GET_SIGNATURES
        );
        if (info == null) {
            throw new UpdateException("APP_UPDATE_PACKAGE_INVALID");
        }
        return describePackage(info);
    }

    /**
     * Exactly one signer is required. If no signers can be read, an empty list is used instead,
     * which fails that check.
     */
    public static ReleaseInfo describePackage(PackageInfo packageInfo) throws IOException, NoSuchAlgorithmException, UpdateException {
        List<Signature> signerCandidates = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            var signingInfo = packageInfo.signingInfo;
            if (signingInfo != null) {
                // Takes the APK's current signers only, not certificates from an earlier key
                // rotation.
                var signingSignatures = signingInfo.getApkContentsSigners();
                if (signingSignatures != null) {
                    signerCandidates = ArrayUtils.asList(signingSignatures);
                }
            }
        } else {
            var signatures = packageInfo.signatures;
            if (signatures != null) {
                signerCandidates = ArrayUtils.asList(signatures);
            }
        }
        List<Signature> signers = signerCandidates != null ? signerCandidates : Collections.<Signature>emptyList();
        if (signers.size() != 1) {
            throw new UpdateException("APP_UPDATE_SIGNER_INVALID");
        }
        var versionName = packageInfo.versionName;
        if (versionName == null || StringUtils.isBlank(versionName)) {
            throw new UpdateException("APP_UPDATE_PACKAGE_INVALID");
        }
        // From API 28 the long version code, which includes versionCodeMajor, is used; older
        // devices only have the int versionCode.
        var version = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                ? packageInfo.getLongVersionCode()
                : packageInfo.versionCode;
        var packageName = packageInfo.packageName;
        var firstSigner = signers.get(0);
        // SHA-256 fingerprint of the signing certificate as lowercase hex
        var signerDigest = MessageDigest.getInstance("SHA-256").digest(firstSigner.toByteArray());
        var signContent = new StringBuilder();
        for (byte b : signerDigest) {
            // A negative byte is printed as its unsigned value, for example -1 becomes "ff", so
            // the result is always 64 lowercase hex characters.
            signContent.append(String.format("%02x", b));
        }
        return new ReleaseInfo(version, packageName, versionName, signContent.toString());
    }

    /**
     * Reads the file in 64 KiB blocks so a large APK is never held in memory whole. The result is
     * lowercase hex, the same format describePackage uses for signer digests.
     */
    public static String hashFile(File file) throws IOException, NoSuchAlgorithmException {
        var digest = MessageDigest.getInstance("SHA-256");
        try (var input = new FileInputStream(file)) {
            var buffer = new byte[64 * 1024];
            int read;
            while ((read = input.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
        }
        var hex = new StringBuilder();
        for (byte b : digest.digest()) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /**
     * Removes both copies a connector-mode update can leave behind: the MediaStore item in
     * stagedApkUri and the file at stagedApkPath. The URI is deleted only if it is a content URI
     * with authority "media" under the Downloads collection. The file is deleted only if it passes
     * resolveStagedFile's same-folder rule. Errors from the URI delete are swallowed, and the file
     * delete's result is ignored.
     */
    public void cleanupArtifacts(UpdateRecord update) {
        Uri content = null;
        var downloadUri = update.stagedApkUri;
        if (downloadUri != null) {
            Uri itemUri;
            try {
                itemUri = Uri.parse(downloadUri);
            } catch (Throwable e) {
                itemUri = null;
            }
            if (itemUri != null) {
                var prefix = MediaStore.Downloads.EXTERNAL_CONTENT_URI + "/";
                if (Intrinsics.areEqual(itemUri.getScheme(), "content")
                        && Intrinsics.areEqual(itemUri.getAuthority(), "media")
                        && itemUri.toString().startsWith(prefix)
                ) {
                    content = itemUri;
                }
            }
        }
        if (content != null) {
            try {
                context.getContentResolver().delete(content, null, null);
            } catch (Throwable ignored) {
            }
        }
        var stagedFile = resolveStagedFile(update);
        if (stagedFile != null) {
            stagedFile.delete();
        }
    }

    public File createCandidateFile() throws UpdateException {
        // mkdirs returns false when the folder already exists, so isDirectory decides whether
        // staging storage is usable. The random UUID keeps each candidate's name distinct.
        stagingDir.mkdirs();
        if (!stagingDir.isDirectory()) {
            throw new UpdateException("APP_UPDATE_STORAGE_UNAVAILABLE");
        }
        return new File(stagingDir, "candidate-" + java.util.UUID.randomUUID() + ".apk");
    }

    /**
     * Connector-mode install; a record that is not STAGED returns without doing anything. The file
     * is verified again just before its absolute path goes to the connector. The record is first
     * saved as INSTALLING so reconcileInstall can later find success or a timeout. An accepted
     * receipt leaves the record INSTALLING.
     */
    public void installStaged(UpdateRecord u) throws JSONException, UpdateException {
        if (!u.state.equals("STAGED")) {
            return;
        }
        try {
            var staged = verifyStagedFile(u);
            String version = Instant.now().toString();
            statusStore.saveUpdateState(UpdateRecord.withState(u, "INSTALLING", version, null));
            var receipt = connector.installSilently(context.getPackageName(), staged.getAbsolutePath());
            if (!receipt.accepted) {
                markFailed(u, "APP_UPDATE_HISENSE_INSTALL_REJECTED");
                throw new UpdateException("APP_UPDATE_HISENSE_INSTALL_REJECTED");
            }
        } catch (UpdateException error) {
            // A rejection has already been saved as FAILED with its own code, so the record is
            // read back to avoid writing a second FAILED record and running cleanup again. A
            // verification error arrives here with the record not yet FAILED, and it is saved with
            // that error's code.
            var stored = statusStore.loadUpdateState();
            if (!Intrinsics.areEqual(stored == null ? null : stored.state, "FAILED")) {
                markFailed(u, error.code);
            }
            throw error;
        } catch (Exception error) {
            // Any other exception, such as an I/O or connector error, is saved and rethrown with
            // the general install-failed code.
            markFailed(u, "APP_UPDATE_HISENSE_INSTALL_FAILED");
            throw new UpdateException("APP_UPDATE_HISENSE_INSTALL_FAILED", error);
        }
    }

    /**
     * Finishes the connector path on each status read. When the installed versionName equals the
     * record's version, the record becomes SUCCEEDED and its artifacts are removed. Otherwise it
     * becomes FAILED once INSTALL_TIMEOUT has passed since observedAt. Example: with observedAt at
     * 10:00, a check at 10:14:59 leaves it INSTALLING, and a check at 10:15:00 gives a Duration
     * equal to the timeout, compareTo returns 0, and it fails. An unparsable observedAt never
     * times out.
     */
    public void reconcileInstall() throws JSONException {
        var current = statusStore.loadUpdateState();
        if (current == null || current.backend != InstallMode.HISENSE_SYSTEM_API || !current.state.equals("INSTALLING")) {
            return;
        }
        String installed;
        try {
            // Any failure to read the installed package leaves installed null, which does not
            // match, so the code goes on to the timeout check.
            installed = readInstalledRelease().versionName;
        } catch (Throwable e) {
            installed = null;
        }
        if (Intrinsics.areEqual(installed, current.version)) {
            String version = Instant.now().toString();
            statusStore.saveUpdateState(UpdateRecord.withState(current, "SUCCEEDED", version, null));
            cleanupArtifacts(current);
            return;
        }
        Instant startedAt;
        try {
            startedAt = Instant.parse(current.observedAt);
        } catch (Throwable e) {
            startedAt = null;
        }
        if (startedAt != null && Duration.between(startedAt, Instant.now()).compareTo(INSTALL_TIMEOUT) >= 0) {
            markFailed(current, "APP_UPDATE_INSTALL_TIMEOUT");
        }
    }

    /**
     * Saves a new FAILED record stamped now, with the given code. Only connector mode has
     * downloaded files and a MediaStore item to remove, so installer-mode failures leave their
     * session untouched.
     */
    public void markFailed(UpdateRecord source, String code) throws JSONException {
        String timestamp = Instant.now().toString();
        statusStore.saveUpdateState(UpdateRecord.withState(source, "FAILED", timestamp, code));
        if (source.backend == InstallMode.HISENSE_SYSTEM_API) {
            cleanupArtifacts(source);
        }
    }

    @Override
    public void close() {
        // Cancels any active fetch before closing the fetcher.
        closed.set(true);
        tasks.cancelActive();
        tasks.close();
    }

    /**
     * A small status view with just these four fields of the record.
     */
    public static JSONObject toJson(UpdateRecord n) throws JSONException {
        return new JSONObject()
                .put("releaseId", n.releaseId)
                .put("version", n.version)
                .put("sessionId", n.sessionId)
                .put("updateState", n.state);
    }
}
