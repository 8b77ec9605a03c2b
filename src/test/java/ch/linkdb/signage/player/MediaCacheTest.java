/*
 * Exercises the media cache through the page bridge: BridgeHarness posts stageMediaCache and
 * clearMediaCache as the page would, TestHost serves random files over HTTPS, and intercept asks
 * the activity to answer WebView requests from the cache. Each staging writes a new generation
 * directory under perfect-signage-media-cache-v1, named by the active-generation file and
 * described by its index.json, and deletes the generation it replaces. Setup starts a fresh page
 * and clears its quarantine before each test.
 */
package ch.linkdb.signage.player;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.webkit.WebResourceResponse;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The media cache: staged from the test host by the page, served to the WebView, cleared. */
@RunWith(RobolectricTestRunner.class)
public class MediaCacheTest {
    private BridgeHarness page;
    private File root;

    @Before
    public void setUp() throws Exception {
        page = BridgeHarness.start();
        page.clearQuarantine();
        // The root path is built by hand so tests can read the cache's files directly and compare
        // them with what the bridge reports.
        root = new File(page.activity.getFilesDir(), "perfect-signage-media-cache-v1");
    }

    /**
     * Builds the stageMediaCache argument from alternating url and kind strings, so assets(a,
     * "image", b, "video") gives two entries in that order; an odd count fails at urlKindPairs[i +
     * 1].
     */
    private static JSONObject assets(String... urlKindPairs) throws Exception {
        JSONArray assets = new JSONArray();
        for (int i = 0; i < urlKindPairs.length; i += 2) {
            assets.put(new JSONObject().put("url", urlKindPairs[i]).put("kind", urlKindPairs[i + 1]));
        }
        return new JSONObject().put("assets", assets);
    }

    private String activeGeneration() throws Exception {
        // The file holds the name of the current generation directory, read as UTF-8 and not
        // trimmed.
        return new String(Files.readAllBytes(new File(root, "active-generation").toPath()), StandardCharsets.UTF_8);
    }

    private WebResourceResponse intercept(String url, String method, Map<String, String> headers) {
        return BridgeHarness.intercept(page.activity, url, method, headers);
    }

    private static byte[] body(WebResourceResponse response) throws Exception {
        // The stream is closed after reading, so each response body is consumed once.
        try (InputStream data = response.getData()) {
            return data.readAllBytes();
        }
    }

    @Test
    public void stagingStoresTheAssetsInANewActiveGeneration() throws Exception {
        // randomBytes seeds its Random with the size, so a given length yields the same bytes on
        // every run.
        byte[] image = TestHost.randomBytes(3000);
        byte[] video = TestHost.randomBytes(5000);
        JSONObject result = (JSONObject) page.result("stageMediaCache",
                assets(TestHost.serve(image, ".png"), "image", TestHost.serve(video, ".mp4"), "video"));

        // totalBytes is the sum of the asset sizes, 3000 + 5000 = 8000, both in the reply and in
        // the index.
        assertEquals(2, result.getInt("cachedAssets"));
        assertEquals(8000L, result.getLong("totalBytes"));
        File generation = new File(root, activeGeneration());
        JSONObject index = new JSONObject(new String(Files.readAllBytes(new File(generation, "index.json").toPath()), StandardCharsets.UTF_8));
        // The index names its own generation; its entries keep the request's order, each with a
        // mime matching the file type and a file name relative to the generation directory.
        assertEquals(generation.getName(), index.getString("generationId"));
        assertEquals(8000L, index.getLong("totalBytes"));
        JSONArray entries = index.getJSONArray("entries");
        assertEquals("image/png", entries.getJSONObject(0).getString("mime"));
        assertArrayEquals(image, Files.readAllBytes(new File(generation, entries.getJSONObject(0).getString("file")).toPath()));
        assertEquals("video/mp4", entries.getJSONObject(1).getString("mime"));
        assertArrayEquals(video, Files.readAllBytes(new File(generation, entries.getJSONObject(1).getString("file")).toPath()));

        // Staging again replaces the generation: the active name changes and the old directory is
        // gone.
        page.result("stageMediaCache", assets(TestHost.serve(image, ".png"), "image"));
        assertNotEquals(generation.getName(), activeGeneration());
        assertFalse(generation.exists());
    }

    @Test
    public void stagedMediaIsServedToTheWebViewWithRanges() throws Exception {
        byte[] video = TestHost.randomBytes(1000);
        String url = TestHost.serve(video, ".mp4");
        page.result("stageMediaCache", assets(url, "video"));

        // The cache answers the original remote URL with the full body and the mime of the staged
        // file.
        WebResourceResponse full = intercept(url, "GET", Map.of());
        assertEquals(200, full.getStatusCode());
        assertEquals("video/mp4", full.getMimeType());
        assertArrayEquals(video, body(full));

        // Header names match in either case, lowercase range here and Range below; bytes=100-199
        // is inclusive, so 100 bytes from offset 100 come back with 206.
        WebResourceResponse slice = intercept(url, "GET", Map.of("range", "bytes=100-199"));
        assertEquals(206, slice.getStatusCode());
        assertEquals("bytes 100-199/1000", slice.getResponseHeaders().get("Content-Range"));
        assertEquals("100", slice.getResponseHeaders().get("Content-Length"));
        assertArrayEquals(Arrays.copyOfRange(video, 100, 200), body(slice));
        // The suffix range bytes=-100 returns the last 100 bytes, offsets 900 to 999.
        assertArrayEquals(Arrays.copyOfRange(video, 900, 1000), body(intercept(url, "GET", Map.of("Range", "bytes=-100"))));

        WebResourceResponse unsatisfiable = intercept(url, "GET", Map.of("Range", "bytes=1000-"));
        assertEquals(416, unsatisfiable.getStatusCode());
        assertEquals("bytes */1000", unsatisfiable.getResponseHeaders().get("Content-Range"));

        // HEAD carries the headers of a full GET, including Content-Length and Accept-Ranges, with
        // an empty body.
        WebResourceResponse head = intercept(url, "HEAD", Map.of());
        assertEquals(200, head.getStatusCode());
        assertEquals("1000", head.getResponseHeaders().get("Content-Length"));
        assertEquals("bytes", head.getResponseHeaders().get("Accept-Ranges"));
        assertEquals(0, body(head).length);

        // With a query string the URL no longer matches a cached entry, so no response is given.
        assertNull(intercept(url + "?unknown", "GET", Map.of()));
    }

    @Test
    public void clearingEmptiesTheCacheAndStagingIsAcceptedAgain() throws Exception {
        String url = TestHost.serve(TestHost.randomBytes(500), ".png");
        page.result("stageMediaCache", assets(url, "image"));

        // Clearing deletes the whole root, not only the active generation, and cached URLs stop
        // being answered.
        assertEquals(Boolean.TRUE, page.result("clearMediaCache", new JSONObject()));
        assertFalse(root.exists());
        assertNull(intercept(url, "GET", Map.of()));

        // A later staging recreates the root and serves the URL again.
        assertEquals(1, ((JSONObject) page.result("stageMediaCache", assets(url, "image"))).getInt("cachedAssets"));
        assertEquals(200, intercept(url, "GET", Map.of()).getStatusCode());
    }

    @Test
    public void refusedAddressesFailWithTheirCode() throws Exception {
        // Loopback by name, the fetcher's own ranges (benchmark 198.18/15, next to the test host), private 10/8.
        for (String host : new String[]{"localhost", "198.19.255.1", "10.0.0.1"}) {
            // The host doubles as the assertion message, so a failure names the address that
            // passed.
            assertEquals(host, "MEDIA_CACHE_DNS_REJECTED", page.errorCode("stageMediaCache", assets("https://" + host + "/a.png", "image")));
        }
        // No refused staging leaves an active generation behind.
        assertFalse(new File(root, "active-generation").exists());
    }

    @Test
    public void stagingFailsWithTheCodeOfItsFault() throws Exception {
        // Appending .missing to a served name gives a URL the host answers with 404, reported as
        // MEDIA_CACHE_HTTP_404.
        String missing = TestHost.serve(new byte[1], ".png") + ".missing";
        assertEquals("MEDIA_CACHE_HTTP_404", page.errorCode("stageMediaCache", assets(missing, "image")));
        // Plain http is refused with its own code, and so is a kind other than image or video,
        // such as audio.
        assertEquals("MEDIA_CACHE_URL_REJECTED", page.errorCode("stageMediaCache", assets(missing.replace("https:", "http:"), "image")));
        assertEquals("MEDIA_CACHE_KIND_INVALID", page.errorCode("stageMediaCache", assets(missing, "audio")));
    }
}
