/*
 * Exercises MainActivity's page-facing bridge methods end to end. Each test gets a fresh keystore
 * and activity from BridgeHarness, sends JSON requests the way the player page does, and checks
 * the reply envelope's result or error code. A fresh data directory starts quarantined and refuses
 * methods such as getPublicKeyJwk and sign, so tests that need them lift the quarantine first.
 * Covered areas are runtime and clock info, the ES256 identity key and its candidate slot, the
 * encrypted credential store, quarantine records, origin and request validation, page reload and
 * screenshots.
 */
package ch.linkdb.signage.player;

import static ch.linkdb.signage.player.BridgeHarness.json;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.AlgorithmParameters;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPublicKeySpec;
import java.time.Duration;
import java.util.Arrays;
import java.util.Base64;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BridgeMethodsTest {
    /**
     * A new harness per test, so the keystore provider, the activity and the request id counter
     * all start over.
     */
    private BridgeHarness page;

    @Before
    public void setUp() {
        page = BridgeHarness.start();
    }

    @Test
    public void runtimeInfoDescribesTheDevice() throws Exception {
        JSONObject info = (JSONObject) page.result("getRuntimeInfo", json());
        DisplayMetrics metrics = page.activity.getResources().getDisplayMetrics();
        assertEquals("ANDROID_TV", info.getString("runtime"));
        assertEquals(Build.MODEL, info.getString("model"));
        // The version string is built from Build.VERSION; for example, release 13 at API 33 reads
        // "Android 13 (API 33)".
        assertEquals("Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")", info.getString("runtimeVersion"));
        assertEquals("0.2.6", info.getString("appVersion"));
        assertEquals(metrics.widthPixels, info.getJSONObject("resolution").getInt("width"));
        assertEquals(metrics.heightPixels, info.getJSONObject("resolution").getInt("height"));
        // A square screen counts as landscape, because only a width strictly below the height
        // gives PORTRAIT.
        assertEquals(metrics.widthPixels < metrics.heightPixels ? "PORTRAIT" : "LANDSCAPE", info.getString("orientation"));
    }

    @Test
    public void monotonicTimeReadsBothClocks() throws Exception {
        // Advancing the paused main looper by five seconds moves Robolectric's elapsedRealtime, so
        // the exact equality below shows the reply carries that clock's current reading.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        JSONObject time = (JSONObject) page.result("getMonotonicTime", json());
        assertEquals(SystemClock.elapsedRealtime(), time.getLong("elapsedRealtimeMs"));
        // The wall clock is checked only to within a minute, since it keeps running between the
        // reply and the assertion.
        assertTrue(Math.abs(System.currentTimeMillis() - time.getLong("wallClockUtcMs")) < 60_000);
    }

    @Test
    public void identityKeySignsAndResets() throws Exception {
        page.clearQuarantine();
        // With allowCreate false and no key yet, both the lookup and signing fail with
        // NATIVE_FAILURE instead of creating a key.
        assertEquals("NATIVE_FAILURE", page.errorCode("getPublicKeyJwk", json("allowCreate", false)));
        assertEquals("NATIVE_FAILURE", page.errorCode("sign", json("canonicalPayload", "x")));
        // Without allowCreate, the lookup creates the key. The later lookup with allowCreate false
        // must return the identical JWK text.
        JSONObject jwk = (JSONObject) page.result("getPublicKeyJwk", json());
        assertEquals("EC", jwk.getString("kty"));
        assertEquals("P-256", jwk.getString("crv"));
        assertEquals("ES256", jwk.getString("alg"));
        PublicKey key = publicKey(jwk);
        // kid must be the unpadded base64url SHA-256 of the key's X.509 encoding, recomputed here
        // from the rebuilt x and y.
        assertEquals(Base64.getUrlEncoder().withoutPadding().encodeToString(
                MessageDigest.getInstance("SHA-256").digest(key.getEncoded())), jwk.getString("kid"));
        assertEquals(jwk.toString(), page.result("getPublicKeyJwk", json("allowCreate", false)).toString());

        // The payload holds a non-ASCII character, so verification passes only if the signature
        // covers the UTF-8 bytes.
        String payload = "{\"deviceId\":\"d-1\",\"nonce\":\"n\u00e9\"}";
        String signed = (String) page.result("sign", json("canonicalPayload", payload));
        Signature verifier = Signature.getInstance("SHA256withECDSA");
        verifier.initVerify(key);
        verifier.update(payload.getBytes(StandardCharsets.UTF_8));
        // The signature is decoded as base64url and checked with SHA256withECDSA. Java's verifier
        // reads the DER encoding, so the reply must be in that form.
        assertTrue(verifier.verify(Base64.getUrlDecoder().decode(signed)));
        // An empty payload, or a candidateBinding that is not a boolean, is an argument error
        // rather than a native failure.
        assertEquals("INVALID_ARGUMENT", page.errorCode("sign", json("canonicalPayload", "")));
        assertEquals("INVALID_ARGUMENT", page.errorCode("getPublicKeyJwk", json("candidateBinding", "yes")));

        // The candidate binding is a second key, discarded with its slot.
        JSONObject candidate = (JSONObject) page.result("getPublicKeyJwk", json("candidateBinding", true));
        // The candidate key differs from the active one. After discardInactiveBinding, its slot
        // holds no key, so a lookup without create fails.
        assertNotEquals(jwk.getString("x"), candidate.getString("x"));
        assertEquals(true, page.result("discardInactiveBinding", json()));
        assertEquals("NATIVE_FAILURE", page.errorCode("getPublicKeyJwk", json("candidateBinding", true, "allowCreate", false)));

        // resetDeviceIdentity removes the active key too. The next create-enabled lookup makes a
        // key with new coordinates, and therefore a new kid.
        assertEquals(true, page.result("resetDeviceIdentity", json()));
        assertEquals("NATIVE_FAILURE", page.errorCode("getPublicKeyJwk", json("allowCreate", false)));
        JSONObject renewed = (JSONObject) page.result("getPublicKeyJwk", json());
        assertNotEquals(jwk.getString("x"), renewed.getString("x"));
        assertNotEquals(jwk.getString("kid"), renewed.getString("kid"));
    }

    /**
     * Rebuilds a P-256 public key from the JWK's base64url x and y, each of which must be 32
     * bytes. BigInteger with signum 1 reads them as unsigned big-endian, so a leading high bit is
     * not taken as a sign.
     */
    private static PublicKey publicKey(JSONObject jwk) throws Exception {
        byte[] x = Base64.getUrlDecoder().decode(jwk.getString("x"));
        byte[] y = Base64.getUrlDecoder().decode(jwk.getString("y"));
        assertEquals(32, x.length);
        assertEquals(32, y.length);
        AlgorithmParameters curve = AlgorithmParameters.getInstance("EC", "SunEC");
        curve.init(new ECGenParameterSpec("secp256r1"));
        return KeyFactory.getInstance("EC").generatePublic(new ECPublicKeySpec(
                new ECPoint(new BigInteger(1, x), new BigInteger(1, y)), curve.getParameterSpec(ECParameterSpec.class)));
    }

    @Test
    public void credentialIsStoredReplacedAndCleared() throws Exception {
        page.clearQuarantine();
        // With nothing stored, loadCredential answers the empty string rather than an error.
        assertEquals("", page.result("loadCredential", json()));
        assertEquals(true, page.result("storeCredential", json("credential", "token-one")));
        assertEquals("token-one", page.result("loadCredential", json()));
        // An empty credential is refused with a false result, not an error envelope.
        assertEquals(false, page.result("storeCredential", json("credential", "")));
        assertEquals(true, page.result("storeReplacementCredential", json("credential", "token-two")));
        assertEquals("token-two", page.result("loadCredential", json()));
        // The envelope is ciphertext, and the replaced token stays in the now inactive slot.
        String stored = page.activity.getSharedPreferences("perfect_signage_secure_credential", 0).getAll().toString();
        // The whole preferences map is rendered to text, and neither token may appear in it in
        // plain form.
        assertFalse(stored.contains("token-"));
        assertEquals(false, page.result("verifyCredentialCleared", json()));
        // An identity key is created before clearCredential, so the clear and its verification are
        // checked with a key present.
        page.result("getPublicKeyJwk", json());
        assertEquals(true, page.result("clearCredential", json()));
        assertEquals(true, page.result("verifyCredentialCleared", json()));
        assertEquals("", page.result("loadCredential", json()));
        // A non-string credential is rejected as an argument error.
        assertEquals("INVALID_ARGUMENT", page.errorCode("storeCredential", json("credential", 7)));
    }

    @Test
    public void purgeQuarantineBlocksAllButThePurgeMethods() throws Exception {
        // A fresh data directory has no CLEAR record, so it starts quarantined.
        assertEquals(true, page.result("readPurgeQuarantine", json()));
        // While quarantined, key methods fail with PURGE_QUARANTINED until writePurgeQuarantine
        // turns the quarantine off.
        assertEquals("PURGE_QUARANTINED", page.errorCode("getPublicKeyJwk", json()));
        assertEquals(true, page.result("writePurgeQuarantine", json("enabled", false)));
        assertEquals(false, page.result("readPurgeQuarantine", json()));
        assertEquals(true, page.result("getPublicKeyJwk", json()) instanceof JSONObject);

        // Quarantine can be switched back on from the page. Signing is then blocked again, while
        // getRuntimeInfo still answers, so not every method is gated.
        assertEquals(true, page.result("writePurgeQuarantine", json("enabled", true)));
        assertEquals(true, page.result("readPurgeQuarantine", json()));
        assertEquals("PURGE_QUARANTINED", page.errorCode("sign", json("canonicalPayload", "x")));
        // enabled must be a JSON boolean. The string "no" is an argument error even though the
        // purge methods stay reachable.
        assertEquals("INVALID_ARGUMENT", page.errorCode("writePurgeQuarantine", json("enabled", "no")));
        assertEquals(true, page.result("getRuntimeInfo", json()) instanceof JSONObject);
        // Both records say so: the marker file and the preferences.
        assertEquals("QUARANTINED", page.activity.getSharedPreferences("perfect_signage_purge_quarantine", 0).getString("state", null));
        // The marker file sits in the no-backup files directory and must hold exactly the UTF-8
        // bytes of QUARANTINED, with no trailing newline.
        assertArrayEquals("QUARANTINED".getBytes(StandardCharsets.UTF_8), java.nio.file.Files.readAllBytes(
                new java.io.File(page.activity.getNoBackupFilesDir(), "perfect-signage-purge-quarantine").toPath()));
    }

    @Test
    public void untrustedAndMalformedRequestsAreRefused() throws Exception {
        String request = new JSONObject().put("id", "a1").put("method", "getRuntimeInfo").toString();
        // Even where the WebView's origin filter lets a frame through, only the asset origin's main
        // frame, with the WebView still on the asset origin, is served.
        for (String origin : Arrays.asList("https://evil.example", "http://appassets.androidplatform.net",
                "https://appassets.androidplatform.net:8443", "https://appassets.androidplatform.net/android/")) {
            JSONObject reply = page.postFromAnyOrigin(request, origin);
            // A refused caller gets a null id, so the request id is not echoed back to it.
            assertEquals(JSONObject.NULL, reply.get("id"));
            assertEquals("UNTRUSTED_CONTEXT", reply.getJSONObject("error").getString("code"));
        }
        // The right origin from a subframe is still refused, which shows the main-frame flag is
        // checked as well.
        assertEquals("UNTRUSTED_CONTEXT", page.post(request, BridgeHarness.ORIGIN, false).getJSONObject("error").getString("code"));
        assertEquals(true, page.post(request, BridgeHarness.ORIGIN, true).getBoolean("ok"));
        // Once the WebView has navigated elsewhere, even a correct main-frame post is refused. The
        // player page is then loaded again so later posts are served.
        page.activity.webView.loadUrl("https://evil.example/");
        assertEquals("UNTRUSTED_CONTEXT", page.post(request, BridgeHarness.ORIGIN, true).getJSONObject("error").getString("code"));
        page.activity.webView.loadUrl(BridgeHarness.ORIGIN + "/android/index.html");

        // The cases are unparseable JSON, an id containing a space, a missing id, and a message of
        // over two million characters that also lacks a method. Each answers with a null id and
        // INVALID_REQUEST.
        for (String malformed : Arrays.asList("{not json", "{\"id\":\"bad id\",\"method\":\"getRuntimeInfo\"}",
                "{\"method\":\"getRuntimeInfo\"}", "{\"id\":\"a2\",\"x\":\"" + "y".repeat(2_200_000) + "\"}")) {
            JSONObject reply = page.post(malformed, BridgeHarness.ORIGIN, true);
            assertEquals(JSONObject.NULL, reply.get("id"));
            assertEquals("INVALID_REQUEST", reply.getJSONObject("error").getString("code"));
        }
        page.clearQuarantine();
        // Once a request is well formed, an unknown method gives UNSUPPORTED_METHOD. Unexpected
        // params on a known method, or a failure code with spaces, give INVALID_ARGUMENT.
        assertEquals("UNSUPPORTED_METHOD", page.errorCode("formatDisk", json()));
        assertEquals("INVALID_ARGUMENT", page.errorCode("getCapabilities", json("verbose", true)));
        assertEquals("INVALID_ARGUMENT", page.errorCode("reportStartupFailure", json("code", "no spaces")));
        assertEquals(true, page.result("reportStartupFailure", json("code", "WEBGL_UNAVAILABLE")));
    }

    @Test
    public void reloadPlayerLoadsThePageAgain() throws Exception {
        // reloadPlayer replies before it navigates: right after the reply the other page is still
        // the last URL. Only after the looper runs for 50 ms does index.html load, not the page
        // that was showing.
        page.activity.webView.loadUrl(BridgeHarness.ORIGIN + "/android/other.html");
        assertEquals(true, page.result("reloadPlayer", json()));
        assertEquals(BridgeHarness.ORIGIN + "/android/other.html", shadowOf(page.activity.webView).getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals(BridgeHarness.ORIGIN + "/android/index.html", shadowOf(page.activity.webView).getLastLoadedUrl());
    }

    @Test
    public void screenshotIsAJpeg() throws Exception {
        page.clearQuarantine();
        JSONObject shot = (JSONObject) page.result("captureScreenshot", json());
        assertEquals("image/jpeg", shot.getString("mimeType"));
        byte[] jpeg = Base64.getDecoder().decode(shot.getString("dataBase64"));
        // 0xFF 0xD8 is the JPEG start-of-image marker, and the trailing Z marks capturedAt as a
        // UTC timestamp.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
        assertTrue(shot.getString("capturedAt").endsWith("Z"));
    }
}
