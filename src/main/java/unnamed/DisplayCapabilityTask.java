/*
 * Runs one of two jobs as a Function0, chosen by kind. Kind 0 clears the bridge's video cache
 * while holding its three locks and returns TRUE. Any other kind builds a JSON capability report.
 * The report marks every display capability key as unsupported for a generic Android connector,
 * and adds the display connector's own observations on hisense devices. It also lists player
 * features, including managed app update and whether an AES-GCM round trip through the credential
 * store's preferences succeeds. Any throwable from either job is rethrown as is, without a checked
 * wrapper.
 */
package unnamed;

import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DisplayCapabilityTask implements Function0 {

    /**
     * Selects the job: 0 clears the video cache, and any other value builds the capability report.
     */
    public final int kind;

    /**
     * Supplies the video cache and the runtime services that the two jobs read.
     */
    public final NativeBridge bridge;

    public DisplayCapabilityTask(NativeBridge nativeBridge, int kind) {
        this.kind = kind;
        this.bridge = nativeBridge;
    }

    /**
     * Both branches run inside one try so that any throwable, checked or not, leaves through
     * rethrow unchanged; callers therefore see the original exception type.
     */
    @Override // unnamed.Function0
    public final Object invoke() {
        try {
            int kind = this.kind;
            NativeBridge bridge = this.bridge;
            switch (kind) {
                case 0: {
                    MediaCache mediaCache = bridge.videoCache;
                    // Pending staging is cancelled first, before any of the three locks is taken.
                    mediaCache.cancelPendingStaging();
                    // Locks are taken in the order generation, close, response; any other code
                    // that takes these locks must use the same order, or the threads can deadlock.
                    synchronized (mediaCache.generationLock) {
                        synchronized (mediaCache.closeLock) {
                            synchronized (mediaCache.responseLock) {
                                // The active generation is dropped and the response streams are
                                // closed before the directory is deleted, all under the same
                                // locks.
                                mediaCache.activeGeneration = null;
                                mediaCache.closeResponseStreams();
                                // A failed recursive delete and a directory that still exists
                                // afterwards raise different FetchException codes; if rootDir
                                // never existed, both checks pass and the job returns TRUE.
                                if (mediaCache.rootDir.exists() && !FileUtils.deleteRecursively(mediaCache.rootDir)) {
                                    throw new FetchException("MEDIA_CACHE_CLEAR_FAILED");
                                }
                                if (mediaCache.rootDir.exists()) {
                                    throw new FetchException("MEDIA_CACHE_CLEAR_INCOMPLETE");
                                }
                            }
                        }
                    }
                    return Boolean.TRUE;
                }
                default: {
                    RuntimeServices services = bridge.runtimeInfoSource;
                    // observedAt stamps the report and the hisense connector observations, while
                    // the generic observations use connectorObservedAt, which is taken separately.
                    String observedAt = Instant.now().toString();
                    List keys = DisplayCapabilities.KEYS;
                    String connectorObservedAt = Instant.now().toString();
                    JSONArray observations = new JSONArray();
                    // Adds one UNSUPPORTED entry with verification NONE for each key, so the array
                    // always begins with KEYS.size() entries in KEYS order.
                    for (String capabilityKey : (List<String>) DisplayCapabilities.KEYS) {
                        EmptyMap emptyMap = EmptyMap.INSTANCE;
                        JSONObject observation = new JSONObject().put("connectorId", "android-generic")
                                .put("capabilityKey", capabilityKey).put("status", "UNSUPPORTED").put("verification", "NONE")
                                .put("observedAt", connectorObservedAt)
                                .put("evidenceCode", "ANDROID_GENERIC_DISPLAY_CONTROL_UNSUPPORTED")
                                .put("constraints",
                                new JSONObject(emptyMap).put("connectorVersion", "android-wrapper-v1")
                                .put("privilegesFingerprint", "generic-android;privileged=false"));
                        observations.put(observation);
                    }
                    // The manufacturer match ignores case; only on a match are the connector's
                    // observations appended after the generic ones, each serialized with the
                    // report's observedAt.
                    if (StringUtils.equalsIgnoreCase(Build.MANUFACTURER, "hisense")) {
                        ArrayList list = services.displayConnector.observeAll();
                        int size = list.size();
                        int index = 0;
                        while (index < size) {
                            Object item = list.get(index);
                            index++;
                            observations.put(((ConnectorObservation) item).toJson(observedAt));
                        }
                    }
                    JSONObject report = new JSONObject().put("observedAt", observedAt);
                    JSONObject player = new JSONObject().put("contentPlayback", true).put("offlineCache", true)
                            .put("appReload", true).put("restartPlayback", true).put("logUpload", true)
                            .put("screenshot", true);
                    AppUpdateController deviceAdmin = (AppUpdateController) services.deviceAdmin;
                    Context context = deviceAdmin.context;
                    DevicePolicyManager policyManager = context.getSystemService(DevicePolicyManager.class);
                    // managedAppUpdate is true when this package is the device owner or when
                    // shared storage is ready; if there is no DevicePolicyManager, the app counts
                    // as not the device owner.
                    JSONObject playerWithUpdate = player.put("managedAppUpdate",
                            (policyManager == null ? false : policyManager.isDeviceOwnerApp(context.getPackageName()))
                            || deviceAdmin.isSharedStorageReady());
                    SecureCredentialStore store = (SecureCredentialStore) services.credentialStore;
                    boolean secureStorage;
                    // Holding the store's monitor serializes this probe with any other code that
                    // synchronizes on the same store, since the probe writes and then clears the
                    // probe_* preference keys.
                    synchronized (store) {
                        Object result;
                        // Round-trip a probe through the keystore-backed key to verify secure storage works
                        try {
                            byte[] probe = "sample-display-keystore-probe".getBytes(Charsets.UTF_8);
                            Cipher encryptCipher = Cipher.getInstance("AES/GCM/NoPadding");
                            encryptCipher.init(Cipher.ENCRYPT_MODE, SecureCredentialStore.getOrCreateKey());
                            encryptCipher.updateAAD(store.probeAuthData);
                            byte[] ciphertext = encryptCipher.doFinal(probe);
                            // probe_version, the IV and the ciphertext are committed
                            // synchronously, so the read-back below checks what actually reached
                            // the preferences.
                            SharedPreferences.Editor editor = store.prefs.edit().putInt("probe_version", 1);
                            byte[] iv = encryptCipher.getIV();
                            String encodedIv = Base64.getEncoder().encodeToString(iv);
                            SharedPreferences.Editor editorWithIv = editor.putString("probe_iv", encodedIv);
                            String encodedCiphertext = Base64.getEncoder().encodeToString(ciphertext);
                            if (!editorWithIv.putString("probe_ciphertext", encodedCiphertext).commit()) {
                                throw new IllegalStateException("Check failed.");
                            }
                            if (store.prefs.getInt("probe_version", 0) != 1) {
                                throw new IllegalStateException("Check failed.");
                            }
                            byte[] storedIv = SecureCredentialStore.decodeBase64(store.prefs.getString("probe_iv", null));
                            if (storedIv == null) {
                                throw new IllegalStateException("Credential probe IV was not persisted.");
                            }
                            byte[] storedCiphertext = SecureCredentialStore.decodeBase64(store.prefs.getString("probe_ciphertext", null));
                            if (storedCiphertext == null) {
                                throw new IllegalStateException("Credential probe ciphertext was not persisted.");
                            }
                            Cipher decryptCipher = Cipher.getInstance("AES/GCM/NoPadding");
                            // Decryption uses the stored IV, a 128-bit GCM tag and the same AAD; a
                            // mismatch in any of these makes doFinal throw instead of returning
                            // wrong plaintext.
                            decryptCipher.init(Cipher.DECRYPT_MODE, SecureCredentialStore.getOrCreateKey(), new GCMParameterSpec(128, storedIv));
                            decryptCipher.updateAAD(store.probeAuthData);
                            if (!Arrays.equals(decryptCipher.doFinal(storedCiphertext), probe)) {
                                throw new IllegalStateException("Check failed.");
                            }
                            // The probe must both clear successfully and then be absent; a
                            // leftover probe counts as a failure.
                            if (!store.clearProbe()) {
                                throw new IllegalStateException("Check failed.");
                            }
                            if (store.hasProbe()) {
                                throw new IllegalStateException("Check failed.");
                            }
                            result = Boolean.TRUE;
                        } catch (Throwable error) {
                            result = new FailureResult(error);
                        }
                        // Any failure becomes FALSE instead of propagating, and the probe keys are
                        // cleared again so that a half-written probe does not remain.
                        if (Result.exceptionOf(result) != null) {
                            store.clearProbe();
                            result = Boolean.FALSE;
                        }
                        secureStorage = (Boolean) result;
                    }
                    // Every display control is reported false here, whatever the connector
                    // observations say.
                    String json = report.put("player",
                            playerWithUpdate.put("secureCredentialStorage", secureStorage).put("wallTilePlayback", true)
                            .put("monotonicClock", true).put("mediaSeek", true).put("playbackRateCorrection", true))
                            .put("display",
                            new JSONObject().put("setVolume", false).put("mute", false).put("powerOn", false)
                            .put("powerOff", false).put("deviceReboot", false).put("setInput", false))
                            .put("connectorObservations", observations).toString();
                    // The report is serialized and parsed again, so the caller receives a newly
                    // built JSONObject.
                    return new JSONObject(Objects.requireNonNull(json));
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged; the
        // RuntimeException return type exists only so that callers can write throw rethrow(...).
        throw (T) thrown;
    }
}
