/*
 * Drives the bridge's update calls end to end under Robolectric. setUp makes the app device owner
 * and gives the installed package a known signer. It also serves random APK bytes from a test host
 * and puts a matching archive PackageInfo into PackageArchiveShadow.ARCHIVES, keyed by those
 * bytes' SHA-256. Each test calls stageAppUpdate, commitAppUpdate or readAppUpdateStatus through
 * BridgeHarness, then checks the installer sessions, the update cache directory and the stored
 * record. Installer outcomes are sent as broadcasts by hand, with the main looper idled so the
 * receiver has run before the next assertion.
 */
package ch.linkdb.signage.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Looper;

import java.io.File;
import java.security.MessageDigest;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.ConnectionPool;
import unnamed.InstallMode;
import unnamed.UpdateRecord;

/** In-app update on a device-owner TV: an APK from the test host staged, committed, and its outcome recorded. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PackageArchiveShadow.class)
public class AppUpdateTest {
    /**
     * Hex text fed to Signature. The same Signature is the installed and the archive signer, and
     * the SHA-256 of its bytes is the signer digest each request sends.
     */
    private static final String SIGNER = "3082016a30820111a00302010202";
    /**
     * A fixed id in UUID form, shared by every staged request and by the record saved directly in
     * statusReadsTheStoredRecord.
     */
    private static final String RELEASE = "6f1c2a4e-3b5d-4c7e-9f80-1a2b3c4d5e6f";
    private BridgeHarness page;
    private String url;
    private String sha256;
    private long size;

    @Before
    public void setUp() throws Exception {
        page = BridgeHarness.start();
        page.clearQuarantine();
        ComponentName admin = new ComponentName(page.activity, SignageDeviceAdminReceiver.class);
        // Makes the app device owner for every test in this class.
        shadowOf(page.activity.getSystemService(DevicePolicyManager.class)).setDeviceOwner(admin);
        SigningInfo signer = new SigningInfo();
        shadowOf(signer).setSignatures(new Signature[]{new Signature(SIGNER)});
        // The installed package gets the same SigningInfo as the archive below, so the downloaded
        // package and the installed app report one signer.
        shadowOf(page.activity.getPackageManager()).getInternalMutablePackageInfo(page.activity.getPackageName()).signingInfo = signer;

        byte[] apk = TestHost.randomBytes(4096);
        url = TestHost.serve(apk, ".apk");
        sha256 = sha256(apk);
        size = apk.length;
        PackageInfo archive = new PackageInfo();
        archive.packageName = page.activity.getPackageName();
        // Version 0.2.7 matches what release() requests; the version code 207 is what the
        // downgrade check compares with the installed code.
        archive.versionName = "0.2.7";
        archive.setLongVersionCode(207);
        archive.signingInfo = signer;
        // Keyed by the served bytes' SHA-256, the same hash release() sends when a test passes
        // sha256.
        PackageArchiveShadow.ARCHIVES.put(sha256, archive);
    }

    /**
     * Builds the stageAppUpdate payload; only hash and size vary per test. The signer digest is
     * the SHA-256 of the Signature's bytes, not of the SIGNER text.
     */
    private JSONObject release(String hash, long sizeBytes) throws Exception {
        return new JSONObject().put("releaseId", RELEASE).put("version", "0.2.7").put("artifactUrl", url)
                .put("artifactSha256", hash).put("artifactSizeBytes", sizeBytes)
                .put("signingIdentitySha256", sha256(new Signature(SIGNER).toByteArray()));
    }

    /**
     * HexFormat.of() writes lowercase hex, the form the 64-digit checks in UpdateRequests require.
     */
    private static String sha256(byte[] bytes) throws Exception {
        return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(bytes));
    }

    /**
     * The installer sessions this app owns; after one stage the tests expect exactly one.
     */
    private List<PackageInstaller.SessionInfo> sessions() {
        return page.activity.getPackageManager().getPackageInstaller().getMySessions();
    }

    /**
     * Stages the valid release, asserts STAGED and returns the session id the bridge reports, for
     * commit and broadcast tests.
     */
    private int stage() throws Exception {
        JSONObject staged = (JSONObject) page.result("stageAppUpdate", release(sha256, size));
        assertEquals("STAGED", staged.getString("updateState"));
        return staged.getInt("sessionId");
    }

    private JSONObject status() throws Exception {
        return (JSONObject) page.result("readAppUpdateStatus", new JSONObject());
    }

    @Test
    public void deviceOwnerStagesTheDownloadedUpdateInASession() throws Exception {
        int sessionId = stage();

        assertEquals(1, sessions().size());
        assertEquals(sessionId, sessions().get(0).getSessionId());
        assertEquals(page.activity.getPackageName(), sessions().get(0).getAppPackageName());
        assertEquals("STAGED", status().getString("state"));
        // The update cache directory is expected to be empty once the APK sits in the session.
        assertEquals(0, new File(page.activity.getCacheDir(), "perfect-signage-app-updates-v1").list().length);
    }

    @Test
    public void aWrongHashOrSizeFailsAndStagesNothing() throws Exception {
        assertEquals("APP_UPDATE_HASH_MISMATCH", page.errorCode("stageAppUpdate", release("0".repeat(64), size)));
        // With 4096 served bytes, declaring 4097 must give SIZE_MISMATCH, while declaring 4095
        // below must give DOWNLOAD_FAILED; the test expects the two codes to differ.
        assertEquals("APP_UPDATE_SIZE_MISMATCH", page.errorCode("stageAppUpdate", release(sha256, size + 1)));
        assertEquals("APP_UPDATE_DOWNLOAD_FAILED", page.errorCode("stageAppUpdate", release(sha256, size - 1)));

        assertTrue(sessions().isEmpty());
        assertEquals(0, new File(page.activity.getCacheDir(), "perfect-signage-app-updates-v1").list().length);
        // None of the three failed stages leaves a record, so the status stays JSON null rather
        // than an object.
        assertEquals(JSONObject.NULL, page.result("readAppUpdateStatus", new JSONObject()));
    }

    @Test
    public void commitCommitsTheStagedSession() throws Exception {
        int sessionId = stage();

        JSONObject committed = (JSONObject) page.result("commitAppUpdate", new JSONObject().put("sessionId", sessionId));
        assertTrue(committed.getBoolean("accepted"));
        assertEquals(sessionId, committed.getInt("sessionId"));
        assertEquals("INSTALLING", status().getString("state"));
        // A session id one past the staged one must be reported as not found.
        assertEquals("APP_UPDATE_SESSION_NOT_FOUND", page.errorCode("commitAppUpdate", new JSONObject().put("sessionId", sessionId + 1)));
    }

    @Test
    public void theReceiverRecordsTheInstallerOutcomeOfTheStoredSession() throws Exception {
        int sessionId = stage();
        page.result("commitAppUpdate", new JSONObject().put("sessionId", sessionId));

        // A broadcast for another session id must leave the stored record at INSTALLING.
        broadcast(sessionId + 1, PackageInstaller.STATUS_SUCCESS);
        assertEquals("INSTALLING", status().getString("state"));
        Map<Integer, String> codes = Map.of(
                PackageInstaller.STATUS_PENDING_USER_ACTION, "APP_UPDATE_USER_ACTION_REQUIRED",
                PackageInstaller.STATUS_FAILURE, "APP_UPDATE_INSTALL_FAILED",
                PackageInstaller.STATUS_FAILURE_BLOCKED, "APP_UPDATE_BLOCKED",
                PackageInstaller.STATUS_FAILURE_ABORTED, "APP_UPDATE_ABORTED",
                PackageInstaller.STATUS_FAILURE_INVALID, "APP_UPDATE_INVALID",
                PackageInstaller.STATUS_FAILURE_CONFLICT, "APP_UPDATE_CONFLICT",
                PackageInstaller.STATUS_FAILURE_STORAGE, "APP_UPDATE_STORAGE",
                PackageInstaller.STATUS_FAILURE_INCOMPATIBLE, "APP_UPDATE_INCOMPATIBLE",
                PackageInstaller.STATUS_FAILURE_TIMEOUT, "APP_UPDATE_TIMEOUT");
        // Map.of fixes no iteration order, but each status is checked on its own. Each one must
        // move the record to FAILED with its own code, whatever failure came before.
        for (Map.Entry<Integer, String> code : codes.entrySet()) {
            broadcast(sessionId, code.getKey());
            assertEquals("FAILED", status().getString("state"));
            assertEquals(code.getValue(), status().getString("errorCode"));
        }
        // A success after failures must end in SUCCEEDED and drop errorCode, so the latest outcome
        // replaces earlier ones.
        broadcast(sessionId, PackageInstaller.STATUS_SUCCESS);
        assertEquals("SUCCEEDED", status().getString("state"));
        assertFalse(status().has("errorCode"));
    }

    private void broadcast(int sessionId, int status) {
        // setPackage limits the intent to this app, and idling the main looper delivers it before
        // the caller reads the status.
        page.activity.sendBroadcast(new Intent("ch.linkdb.signage.player.APP_UPDATE_STATUS").setPackage(page.activity.getPackageName())
                .putExtra(PackageInstaller.EXTRA_SESSION_ID, sessionId).putExtra(PackageInstaller.EXTRA_STATUS, status));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void statusReadsTheStoredRecord() throws Exception {
        assertEquals(JSONObject.NULL, page.result("readAppUpdateStatus", new JSONObject()));
        // Writes a record straight into the update-state store, skipping staging, so
        // readAppUpdateStatus is tested by itself.
        new ConnectionPool(page.activity).saveUpdateState(new UpdateRecord(RELEASE, "0.2.7", 7, "FAILED", "2026-01-02T03:04:05Z",
                "APP_UPDATE_BLOCKED", InstallMode.PACKAGE_INSTALLER, null, null, sha256, size, null));

        JSONObject status = status();
        // Only releaseId, version, state, observedAt and errorCode are exposed; the session id,
        // backend, artifact hash and size stored here are not.
        assertEquals(5, status.length());
        assertEquals(RELEASE, status.getString("releaseId"));
        assertEquals("0.2.7", status.getString("version"));
        assertEquals("FAILED", status.getString("state"));
        assertEquals("2026-01-02T03:04:05Z", status.getString("observedAt"));
        assertEquals("APP_UPDATE_BLOCKED", status.getString("errorCode"));
    }
}
