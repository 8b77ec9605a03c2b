/*
 * Serves cached media assets to a WebView from generation directories under the app's files dir.
 * The constructor reads the active-generation pointer and validates that generation's index.json
 * in full before keeping it as activeGeneration; any failure leaves it null. createResponse maps
 * an allowed GET or HEAD URL to an indexed asset and builds a 200, 206 or 416 response,
 * registering each opened body in openStreams until its close callback removes it. writeIndex and
 * writeAtomically persist an index, deleteStaleGenerations prunes other generations, and
 * stagingToken with checkStagingCancelled lets cancelPendingStaging stop work in progress. close
 * cancels staging, then closes streams under generationLock and responseLock, then closes the
 * fetcher.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.util.AtomicFile;
import android.webkit.WebResourceResponse;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MediaCache implements Closeable {
    /**
     * Cache keys are exactly 64 lowercase hex characters, and each asset file must be named key
     * plus ".asset".
     */
    public static final Regex HASH_PATTERN = new Regex("[0-9a-f]{64}");
    /**
     * Generation directory names are "gen-" plus five lowercase hex groups of 8, 4, 4, 4 and 12;
     * the same pattern decides which directories deleteStaleGenerations may remove.
     */
    public static final Regex GEN_ID_PATTERN =
            new Regex("gen-[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}");
    /**
     * A bare lowercase type/subtype without parameters or spaces; indexes must store MIME types in
     * this form.
     */
    public static final Regex MIME_TYPE_PATTERN = new Regex("[a-z0-9!#$&^_.+-]+/[a-z0-9!#$&^_.+-]+");
    public static final Set<String> MEDIA_TYPES = Keys.setOf(new String[]{"image", "video", "other"});

    public final MediaCacheFetcher store;
    public final File rootDir;
    /**
     * In close this is taken before responseLock, and no code here takes it while holding
     * responseLock.
     */
    public final Object generationLock;
    /**
     * Serializes cancelPendingStaging calls.
     */
    public final Object closeLock;
    /**
     * Guards closed and openStreams and is held for a whole createResponse, so close cannot
     * interleave with building a response.
     */
    public final Object responseLock;
    /**
     * Bumped by every cancel; a stager passes the value it started with to checkStagingCancelled.
     */
    public final AtomicLong stagingToken;
    /**
     * Response bodies not yet closed: added by openRangeStream from inside createResponse's lock
     * and removed by the close callback under the same lock.
     */
    public final LinkedHashSet<TrackedInputStream> openStreams;
    /**
     * Volatile so a reader sees the latest assigned index; null means no generation is served.
     */
    public volatile CacheIndex activeGeneration;
    /**
     * Set by close under responseLock; after that createResponse returns null.
     */
    public boolean closed;

    public MediaCache(Context context) {
        MediaCacheFetcher cacheStore = new MediaCacheFetcher();
        File cacheRoot = new File(context.getFilesDir(), "perfect-signage-media-cache-v1");

        store = cacheStore;
        rootDir = cacheRoot;

        generationLock = new Object();
        closeLock = new Object();
        responseLock = new Object();

        stagingToken = new AtomicLong(0L);
        openStreams = new LinkedHashSet<>();

        // Load the previously active generation; an invalid index leaves the cache empty
        CacheIndex loaded;
        File activeGenerationFile = new File(rootDir, "active-generation");
        // The pointer file may hold at most 128 bytes; a missing, empty or longer file gives a
        // FailureResult and so no generation.
        Serializable result = readFileLimited(activeGenerationFile, 128L);
        byte[] bytes = result instanceof FailureResult ? null : (byte[]) result;
        if (bytes == null) {
            loaded = null;
        } else {
            // Trimming drops surrounding whitespace, such as a trailing newline, before the id is
            // matched.
            String genId = StringUtils.trim(new String(bytes, Charsets.UTF_8)).toString();
            if (genId == null) {
                loaded = null;
            } else {
                if (!GEN_ID_PATTERN.matches(genId)) genId = null;
                if (genId == null) {
                    loaded = null;
                } else {
                    File genDir = new File(rootDir, genId);
                    File indexFile = new File(genDir, "index.json");
                    if (!genDir.isDirectory()) {
                        loaded = null;
                    } else {
                        // Every validation failure is caught here and recorded as a FailureResult,
                        // whether it is a thrown requirement, a JSON error or an I/O error from
                        // canonicalization; nothing on disk is changed.
                        Object failureOrIndex;
                        try {
                            // This is the same 1 MiB limit writeIndex enforces, so any index that
                            // method wrote passes this read.
                            Serializable indexResult = readFileLimited(indexFile, 1048576L);
                            Result.throwOnFailure(indexResult);
                            byte[] indexBytes = (byte[]) indexResult;
                            JSONObject json = new JSONObject(new String(indexBytes, Charsets.UTF_8));
                            int version = json.getInt("version");
                            if (version != 1) {
                                throw new IllegalArgumentException("Failed requirement.");
                            }
                            String jsonGenId = json.getString("generationId");
                            // The index must name its own directory, so an index.json copied into
                            // another generation's directory is rejected.
                            if (!Intrinsics.areEqual(jsonGenId, genId)) {
                                throw new IllegalArgumentException("Failed requirement.");
                            }
                            JSONArray entriesArr = json.getJSONArray("entries");
                            int count = entriesArr.length();
                            // At most 500 entries per generation.
                            if (count > 500) {
                                throw new IllegalArgumentException("Failed requirement.");
                            } else {
                                LinkedHashMap<String, CacheEntry> entries = new LinkedHashMap<>();
                                long totalBytes = 0L;
                                int i = 0;
                                int len = entriesArr.length();
                                while (i < len) {
                                    JSONObject obj = entriesArr.getJSONObject(i);
                                    String key = obj.getString("key");
                                    String fileName = obj.getString("file");
                                    String mime = obj.getString("mime");
                                    long size = obj.getLong("size");
                                    Regex keyValidator = MediaCache.HASH_PATTERN;
                                    if (!keyValidator.matches(key)) {
                                        throw new IllegalArgumentException("Failed requirement.");
                                    }
                                    if (!Intrinsics.areEqual(fileName, key + ".asset")) {
                                        throw new IllegalArgumentException("Failed requirement.");
                                    }
                                    // Each asset may be 0 to 268435456 bytes inclusive.
                                    if (0L > size || size >= 268435457L) {
                                        throw new IllegalArgumentException("Failed requirement.");
                                    }
                                    keyValidator = MediaCache.MIME_TYPE_PATTERN;
                                    if (!keyValidator.matches(mime)) {
                                        throw new IllegalArgumentException("Failed requirement.");
                                    }
                                    // Asset files must live directly inside the generation directory
                                    File assetFile = new File(genDir, fileName);
                                    // getCanonicalFile resolves symbolic links, so an asset that
                                    // links outside genDir fails the parent comparison.
                                    File assetParent = assetFile.getCanonicalFile().getParentFile();
                                    File genDirCanonical = genDir.getCanonicalFile();
                                    if (!Intrinsics.areEqual(assetParent, genDirCanonical)) {
                                        throw new IllegalArgumentException("Failed requirement.");
                                    }
                                    if (!assetFile.isFile()) {
                                        throw new IllegalArgumentException("Failed requirement.");
                                    }
                                    // The file on disk must have exactly the indexed length; a
                                    // truncated or grown asset invalidates the whole generation.
                                    if (assetFile.length() != size) {
                                        throw new IllegalArgumentException("Failed requirement.");
                                    }
                                    CacheEntry entry = new CacheEntry(size, key, fileName, mime);
                                    // A repeated key rejects the index instead of letting the
                                    // later entry win.
                                    Object prev = entries.put(key, entry);
                                    if (prev != null) {
                                        throw new IllegalArgumentException("Failed requirement.");
                                    }
                                    totalBytes += size;
                                    // The running total is capped at 1073741824 bytes: four
                                    // maximum-size assets sum to exactly that and pass, but one
                                    // more byte anywhere fails.
                                    if (totalBytes > 1073741824L) {
                                        throw new IllegalArgumentException("Failed requirement.");
                                    }
                                    i++;
                                }
                                long manifestTotal = json.getLong("totalBytes");
                                // The stored totalBytes must equal the recomputed sum, checked
                                // after all entries.
                                if (manifestTotal != totalBytes) {
                                    throw new IllegalArgumentException("Failed requirement.");
                                }
                                failureOrIndex = new CacheIndex(genId, genDir, entries, totalBytes);
                            }
                        } catch (Throwable thr) {
                            failureOrIndex = new FailureResult(thr);
                        }
                        loaded = failureOrIndex instanceof FailureResult ? null : (CacheIndex) failureOrIndex;
                    }
                }
            }
        }
        activeGeneration = loaded;
    }

    /**
     * Returns the file's bytes, or a {@link FailureResult} if it cannot be read or its size is
     * outside 1..maxBytes.
     */
    public static Serializable readFileLimited(File target, long maxBytes) {
        Serializable result = null;
        Throwable thrown = null;
        try {
            AtomicFile atomicFile = new AtomicFile(target);
            FileInputStream stream = atomicFile.openRead();
            try {
                // Initial capacity is the larger of 8192 and available(); the buffer still grows
                // if the file is longer.
                ByteArrayOutputStream buffer = new ByteArrayOutputStream(Math.max(8192, stream.available()));
                Preconditions2.copy(stream, buffer, 8192);
                byte[] data = buffer.toByteArray();
                long length = data.length;
                // The whole file is buffered before the bounds check: with maxBytes 128, a
                // 200-byte pointer file is read fully and then rejected.
                if (1L > length || length > maxBytes) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
                result = data;
            } catch (Throwable bodyThrow) {
                // Hands the stream and the body's exception to StreamUtils.closeFinally before
                // rethrowing; the outer catch turns the rethrown error into a FailureResult.
                try {
                    throw bodyThrow;
                } catch (Throwable closeThrow) {
                    StreamUtils.closeFinally(stream, bodyThrow);
                    throw closeThrow;
                }
            }
            // The success path closes here; a close error also becomes a FailureResult.
            stream.close();
        } catch (Throwable t) {
            thrown = t;
        }
        if (thrown == null) {
            return result;
        }
        return new FailureResult(thrown);
    }

    /**
     * Prefers the caller's MIME type after stripParameters, trimming and lowercasing. If that does
     * not match the pattern, the type guessed from fileName is cleaned the same way, and
     * application/octet-stream is the last resort.
     */
    public static String resolveMimeType(String providedMime, String fileName) {
        String mime = StringUtils.trim(StringUtils.stripParameters(providedMime)).toString();
        if (mime == null) {
            mime = null;
        } else {
            String lower = mime.toLowerCase(Locale.ROOT);
            Regex pattern = MIME_TYPE_PATTERN;
            if (pattern.matches(lower)) {
                mime = lower;
            } else {
                mime = null;
            }
        }
        if (mime != null) {
            return mime;
        }

        // guessContentTypeFromName can return null for an unknown name, which goes straight to the
        // octet-stream default.
        String guessed = URLConnection.guessContentTypeFromName(fileName);
        String cleaned = null;
        if (guessed != null) {
            String trimmed = StringUtils.trim(StringUtils.stripParameters(guessed)).toString();
            if (trimmed != null) {
                cleaned = trimmed;
                String lower2 = cleaned.toLowerCase(Locale.ROOT);
                cleaned = lower2;
            }
        }
        if (cleaned != null) {
            Regex pattern2 = MIME_TYPE_PATTERN;
            if (pattern2.matches(cleaned)) {
                return cleaned;
            }
        }
        return "application/octet-stream";
    }

    /**
     * Creates missing parent directories, then writes through AtomicFile: the data is written and
     * synced, and finishWrite commits it. Any failure after startWrite calls failWrite so the
     * target keeps its previous content, and the cause is wrapped as
     * MEDIA_CACHE_ATOMIC_WRITE_FAILED.
     */
    public static void writeAtomically(File target, byte[] data) throws FetchException {
        File parent = target.getParentFile();
        if (parent != null && !parent.isDirectory()) {
            if (!parent.mkdirs()) {
                throw new FetchException("MEDIA_CACHE_CREATE_FAILED");
            }
        }
        AtomicFile atomicFile = new AtomicFile(target);
        FileOutputStream outStream = null;
        try {
            // If startWrite itself throws, outStream is still null and failWrite is skipped.
            outStream = atomicFile.startWrite();
            outStream.write(data);
            FileDescriptor fd = outStream.getFD();
            fd.sync();
            atomicFile.finishWrite(outStream);
        } catch (Throwable t) {
            if (outStream != null) {
                atomicFile.failWrite(outStream);
            }
            throw new FetchException("MEDIA_CACHE_ATOMIC_WRITE_FAILED", t);
        }
    }

    /**
     * Writes the layout the constructor validates: version 1, generationId, totalBytes and
     * per-entry key, file, mime and size. Entry values aren't checked here; only the encoded size
     * is checked against the 1 MiB read limit, and that happens before any file is touched.
     */
    public static void writeIndex(CacheIndex index) throws JSONException, FetchException {
        JSONArray entriesArr = new JSONArray();
        for (CacheEntry entry : (Collection<CacheEntry>) index.entries.values()) {
            JSONObject entryObj = new JSONObject()
                    .put("key", entry.key)
                    .put("file", entry.fileName)
                    .put("mime", entry.mimeType)
                    .put("size", entry.size);
            entriesArr.put(entryObj);
        }
        JSONObject json = new JSONObject()
                .put("version", 1)
                .put("generationId", index.generationId)
                .put("totalBytes", index.totalBytes)
                .put("entries", entriesArr);
        String jsonString = json.toString();
        byte[] bytes = jsonString.getBytes(Charsets.UTF_8);
        if (bytes.length > 1048576L) {
            throw new FetchException("MEDIA_CACHE_INDEX_TOO_LARGE");
        }
        File indexFile = new File(index.directory, "index.json");
        writeAtomically(indexFile, bytes);
    }

    /**
     * Order matters. Staging is cancelled first so stagers stop. Then closed is set and streams
     * are closed while both locks are held, so no new response can register a stream. The fetcher
     * is closed even if stream closing failed. The first error becomes primary with later ones
     * suppressed, and anything that is not a FetchException is wrapped as
     * MEDIA_CACHE_CLOSE_FAILED.
     */
    @Override
    public final void close() {
        try {
            Throwable primary = null;
            cancelPendingStaging();
            synchronized (generationLock) {
                Object responseLockObj = responseLock;
                synchronized (responseLockObj) {
                    closed = true;
                    try {
                        closeResponseStreams();
                    } catch (Throwable t) {
                        primary = t;
                    }
                }
            }
            try {
                store.close();
            } catch (Throwable secondary) {
                if (primary == null) {
                    primary = secondary;
                } else {
                    StreamUtils.addSuppressed(primary, secondary);
                }
            }
            if (primary != null) {
                if (primary instanceof FetchException) {
                    throw primary;
                }
                throw new FetchException("MEDIA_CACHE_CLOSE_FAILED", primary);
            }
        } catch (Throwable undeclared) {
            // sneakyThrow lets the checked FetchException leave a close() that declares none.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Incrementing the token makes every stager still holding the old value fail its next
     * checkStagingCancelled; the fetcher's active work is then cancelled too.
     */
    public final void cancelPendingStaging() {
        synchronized (closeLock) {
            stagingToken.incrementAndGet();
            store.cancelActive();
        }
    }

    /**
     * Called with responseLock held. It walks the list from CollectionUtils.toList instead of openStreams,
     * because each close may remove its stream from openStreams through the close callback.
     */
    public final void closeResponseStreams() throws FetchException {
        List<TrackedInputStream> streams = CollectionUtils.toList(openStreams);
        Throwable ioError = null;
        for (TrackedInputStream stream : streams) {
            try {
                stream.close();
            } catch (Throwable t) {
                // The first close failure becomes primary and later ones are suppressed onto it,
                // so every stream still gets a close attempt.
                if (ioError == null) {
                    ioError = t;
                } else {
                    StreamUtils.addSuppressed(ioError, t);
                }
            }
        }
        // Every stream must have left the open set and be marked closed
        boolean allClosed = openStreams.isEmpty();
        // The verification pass runs only when openStreams is empty. A leftover stream, such as
        // one the close callback kept because its closeError was set, makes allClosed false
        // straight away.
        if (allClosed && !streams.isEmpty()) {
            allClosed = true;
            for (TrackedInputStream stream : streams) {
                TrackedInputStream streamObj = stream;
                boolean streamGuard;
                synchronized (streamObj.lock) {
                    streamGuard = streamObj.closed;
                }
                if (!streamGuard) {
                    allClosed = false;
                    break;
                }
            }
        }
        // The unclosed-stream state joins the same error chain, reported as
        // MEDIA_CACHE_RESPONSE_CLOSE_FAILED.
        if (!allClosed) {
            IllegalStateException state = new IllegalStateException("Not all media response streams were closed.");
            if (ioError == null) {
                ioError = state;
            } else {
                StreamUtils.addSuppressed(ioError, state);
            }
        }
        if (ioError != null) {
            throw new FetchException("MEDIA_CACHE_RESPONSE_CLOSE_FAILED", ioError);
        }
    }

    /**
     * Cancellation is checked before the deadline, so a cancelled stage past its deadline reports
     * CancellationException. For example, a stager that captured token 3 fails once
     * cancelPendingStaging raises it to 4. The deadline uses elapsedRealtime, which wall-clock
     * changes don't move, and a null deadline means no timeout.
     */
    public final void checkStagingCancelled(long expected, Long deadline) throws FetchException {
        if (stagingToken.get() != expected) {
            throw new CancellationException("Media cache staging was cancelled.");
        }
        if (deadline != null) {
            if (SystemClock.elapsedRealtime() >= deadline) {
                throw new FetchException("MEDIA_CACHE_STAGE_TIMEOUT");
            }
        }
    }

    /**
     * Returns null for methods other than GET and HEAD, after close, for URLs UrlUtils.checkAllowed
     * rejects, with no active generation, for an unknown key, or when the asset no longer matches
     * the index. The whole build runs under responseLock.
     */
    public final WebResourceResponse createResponse(String url, String method, Map<String, String> headers) {
        try {
            // Holding responseLock through openRangeStream keeps the closed check and stream
            // registration atomic with respect to close.
            synchronized (responseLock) {
                boolean isClosed = closed;
                if (!isClosed) {
                    if (method.equalsIgnoreCase("GET") || method.equalsIgnoreCase("HEAD")) {
                        String normalizedHost = "https://signage-cms.example";
                        String sanitizedUrl = UrlUtils.checkAllowed(url, normalizedHost, false);
                        if (sanitizedUrl != null) {
                            CacheIndex index = activeGeneration;
                            if (index == null) {
                                return null;
                            }
                            String cacheKey = UrlUtils.cacheKey(sanitizedUrl);
                            Object entryObj = index.entries.get(cacheKey);
                            CacheEntry entry = (CacheEntry) entryObj;
                            if (entry == null) {
                                return null;
                            }
                            File assetFile = new File(index.directory, entry.fileName);
                            // The load-time file checks run again per request, since the asset can
                            // change after the index was loaded; any mismatch returns null instead
                            // of serving.
                            File canonicalParent = assetFile.getCanonicalFile().getParentFile();
                            File canonicalRoot = index.directory.getCanonicalFile();
                            if (!Intrinsics.areEqual(canonicalParent, canonicalRoot)) {
                                return null;
                            }
                            if (!assetFile.isFile()) {
                                return null;
                            }
                            if (assetFile.length() != entry.size) {
                                return null;
                            }
                            Iterator<Map.Entry<String, String>> iter = headers.entrySet().iterator();
                            Map.Entry<String, String> rangeHeaderEntry = null;
                            // Header names match case-insensitively, and the first Range header
                            // found wins.
                            while (iter.hasNext()) {
                                Map.Entry<String, String> h = iter.next();
                                String key = h.getKey();
                                if (StringUtils.equalsIgnoreCase(key, "Range")) {
                                    rangeHeaderEntry = h;
                                    break;
                                }
                            }
                            String rangeValue = null;
                            if (rangeHeaderEntry != null) {
                                rangeValue = rangeHeaderEntry.getValue();
                            }
                            ByteRange range = UrlUtils.parseRange(entry.size, rangeValue);
                            // A non-blank Range header that cannot be satisfied
                            if (rangeValue != null && !StringUtils.isBlank(rangeValue) && range == null) {
                                Pair[] headerEntries = new Pair[]{
                                        new Pair("Accept-Ranges", "bytes"),
                                        new Pair("Content-Range", "bytes */" + entry.size),
                                        new Pair("Content-Length", "0"),
                                        new Pair("X-Perfect-Signage-Asset-Source", "android-private-cache")
                                };
                                Map<String, String> mapped = MapUtils.toMap(headerEntries);
                                byte[] emptyBytes = new byte[0];
                                ByteArrayInputStream body = new ByteArrayInputStream(emptyBytes);
                                return new WebResourceResponse(
                                        "text/plain",
                                        "UTF-8",
                                        416,
                                        "Range Not Satisfiable",
                                        mapped,
                                        body);
                            }
                            // Range ends are inclusive: range 100-199 of a 1000-byte asset gives
                            // Content-Length 100, Content-Range "bytes 100-199/1000" and status
                            // 206.
                            long contentLength = range != null ? (range.end - range.start) + 1L : entry.size;
                            Pair[] headerEntries2 = new Pair[]{
                                    new Pair("Accept-Ranges", "bytes"),
                                    new Pair("Cache-Control", "no-store"),
                                    new Pair("Content-Length", String.valueOf(contentLength)),
                                    new Pair("X-Perfect-Signage-Asset-Source", "android-private-cache")
                            };
                            // Content-Range is added after the four fixed headers, and only for
                            // partial responses.
                            int capacity = MapUtils.mapCapacity(headerEntries2.length);
                            LinkedHashMap responseHeaders = new LinkedHashMap<>(capacity);
                            for (Pair hh : headerEntries2) {
                                responseHeaders.put(hh.first, hh.second);
                            }
                            if (range != null) {
                                String contentRangeValue =
                                        "bytes " + range.start + "-" + range.end + "/" + entry.size;
                                responseHeaders.put("Content-Range", contentRangeValue);
                            }
                            boolean isHead = method.equalsIgnoreCase("HEAD");
                            Object body;
                            // HEAD sends the same headers, including the Content-Length a GET
                            // would get, but an empty body; it opens no file, so nothing joins
                            // openStreams.
                            if (isHead) {
                                byte[] emptyBytes = new byte[0];
                                body = new ByteArrayInputStream(emptyBytes);
                            } else {
                                // The GET body stays in openStreams until whoever reads it closes
                                // it.
                                body = openRangeStream(assetFile, range);
                            }
                            String mime = entry.mimeType;
                            int statusCode = range == null ? 200 : 206;
                            String statusText = range == null ? "OK" : "Partial Content";
                            return new WebResourceResponse(
                                    mime,
                                    null,
                                    statusCode,
                                    statusText,
                                    responseHeaders,
                                    (InputStream) body);
                        }
                    }
                }
                return null;
            }
        } catch (Throwable undeclared) {
            // Checked exceptions, such as an IOException from getCanonicalFile or from opening the
            // file, leave unchecked through sneakyThrow.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Opens the asset, positions it at range.start and caps it at the range length, then wraps it
     * so its close callback can drop it from openStreams. It must run with responseLock held
     * because it adds to that set.
     */
    public final TrackedInputStream openRangeStream(File assetFile, ByteRange range) throws IOException, FetchException {
        FileInputStream fileInput = new FileInputStream(assetFile);
        try {
            InputStream stream;
            if (range == null) {
                stream = fileInput;
            } else {
                long remaining = range.start;
                // skip may advance less than asked or nothing at all. On no progress one byte is
                // read instead, and end of file there raises MEDIA_CACHE_FILE_TRUNCATED.
                while (remaining > 0L) {
                    long skipped = fileInput.skip(remaining);
                    if (skipped <= 0L) {
                        int nextByte = fileInput.read();
                        if (nextByte == -1) {
                            throw new FetchException("MEDIA_CACHE_FILE_TRUNCATED");
                        }
                        remaining -= 1L;
                    } else {
                        remaining -= skipped;
                    }
                }
                long length = (range.end - range.start) + 1L;
                // LimitedInputStream stops after the inclusive range length, for example 100 bytes
                // for 100-199.
                stream = new LimitedInputStream(fileInput, length);
            }
            // Removes the stream from the open set once it has been closed
            ActionFunction closeCallback = new ActionFunction(2, this);
            TrackedInputStream newStream = new TrackedInputStream(stream, closeCallback);
            openStreams.add(newStream);
            return newStream;
        } catch (Throwable t) {
            // Any failure before registration closes the file, so an unregistered stream does not
            // keep the descriptor open.
            fileInput.close();
            throw t;
        }
    }

    /**
     * Removes every directory whose name matches GEN_ID_PATTERN except keepId; other files and
     * directories are left alone, and an unlistable rootDir counts as empty. Candidates are
     * collected first and deleted afterwards.
     */
    public final void deleteStaleGenerations(String keepId) {
        File[] allFiles = rootDir.listFiles();
        File[] filesArray = allFiles != null ? allFiles : new File[0];
        ArrayList<File> staleDirs = new ArrayList<>();
        for (File file : filesArray) {
            if (file.isDirectory()) {
                String name = file.getName();
                if (GEN_ID_PATTERN.matches(name)) {
                    String fileName = file.getName();
                    if (!Intrinsics.areEqual(fileName, keepId)) {
                        staleDirs.add(file);
                    }
                }
            }
        }
        Iterator<File> iter2 = staleDirs.iterator();
        while (iter2.hasNext()) {
            File staleDir = iter2.next();
            FileUtils.deleteRecursively(staleDir);
        }
    }

    /**
     * The type parameter erases to Throwable, so the cast performs no check and the original
     * throwable is rethrown unchanged; the RuntimeException return type lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
