/*
 * Case 2 does the main work. It validates and dedupes asset entries, then downloads each one into
 * a new, randomly named generation directory under a running byte budget. It writes an index,
 * atomically repoints the active-generation file and removes older generations. A request token
 * checked at the bridge's state lock and a staging token bumped on the cache abandon stale runs,
 * and a failure inside the staging try deletes the half-built directory. Case 0 and the default
 * forward to an engine or a loader, and create wraps each track of a group as a text track info.
 */
package unnamed;

import android.os.SystemClock;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CancellationException;

import org.json.JSONObject;

/**
 * Runs one of several jobs picked by caseIndex; target, firstArg and secondArg are cast to
 * different types in each case. It also builds text track infos through create.
 */
public final class MediaCacheTask implements Function0, TrackInfoFactory {

    public final int caseIndex;
    public final Object target;

    public final Object firstArg;

    public final Object secondArg;

    public MediaCacheTask(Object obj, Object obj2, Object obj3, int i) {
        this.caseIndex = i;
        this.target = obj;
        this.firstArg = obj2;
        this.secondArg = obj3;
    }

    @Override
    public final RegularImmutableList create(int i, TrackGroup trackGroup, int[] iArr) {
        se segmentSource = (se) this.target;
        String str = (String) this.firstArg;
        String str2 = (String) this.secondArg;
        ArrayListBuilder builder = ImmutableList.builder();
        // Builds one entry per track in the group and pairs track i2 with iArr[i2], so iArr needs
        // at least trackGroup.length elements.
        for (int i2 = 0; i2 < trackGroup.length; i2++) {
            builder.add(new TextTrackInfo(i, trackGroup, i2, segmentSource, iArr[i2], str, str2));
        }
        return builder.build();
    }

    @Override
    public final Object invoke() {
        try {
            // Any case index other than 0 and 2 takes the default branch. Every throwable, checked
            // or not, leaves through rethrow.
            switch (this.caseIndex) {
                case 0: {
                    Dispatcher dispatcher = (Dispatcher) this.target;
                    Input input = (Input) this.firstArg;
                    Config config = (Config) this.secondArg;
                    Engine engine = dispatcher.engine;
                    // This getClass call, like the ones below, only makes a null reference fail at
                    // once with a NullPointerException.
                    engine.getClass();
                    return engine.v(input.get(), config.settings.value);
                }
                case 2: {
                    NativeBridge nativeBridge = (NativeBridge) this.target;
                    Long requestToken = (Long) this.firstArg;
                    ArrayList assets = (ArrayList) this.secondArg;
                    // The request token must still be current before any work starts. It is
                    // checked again after the active fetch is cancelled.
                    if (!nativeBridge.stateLock.isCurrent(requestToken)) {
                        throw new FetchException("MEDIA_CACHE_STAGE_CANCELLED");
                    }
                    MediaCache mediaCache = nativeBridge.videoCache;
                    mediaCache.getClass();
                    // More than 500 entries is rejected up front; exactly 500 passes.
                    if (assets.size() > 500) {
                        throw new FetchException("MEDIA_CACHE_TOO_MANY_ASSETS");
                    }
                    LinkedHashMap assetsByUrl = new LinkedHashMap();
                    Iterator it = assets.iterator();
                    while (it.hasNext()) {
                        AssetEntry assetEntry = (AssetEntry) it.next();
                        // A kind outside MEDIA_TYPES, or a URL for which checkAllowed returns
                        // null, fails the whole batch rather than being skipped.
                        if (!MediaCache.MEDIA_TYPES.contains(assetEntry.kind)) {
                            throw new FetchException("MEDIA_CACHE_KIND_INVALID");
                        }
                        String normalize = UrlUtils.checkAllowed(assetEntry.url, "https://signage-cms.example", false);
                        if (normalize == null) {
                            throw new FetchException("MEDIA_CACHE_URL_REJECTED");
                        }
                        AssetEntry assetEntry2 = new AssetEntry(normalize, assetEntry.kind);
                        // Keyed by normalized URL, so entries whose URLs normalize alike collapse
                        // to the first. That first entry's kind and the insertion order are kept.
                        assetsByUrl.putIfAbsent(normalize, assetEntry2);
                    }
                    Collection values = assetsByUrl.values();
                    values.getClass();
                    List uniqueAssets = CollectionUtils.toList(values);
                    // The new token makes any earlier staging stale, and cancelActive then
                    // stops its work before this one waits for the lock.
                    long token = mediaCache.stagingToken.incrementAndGet();
                    MediaCacheFetcher mediaCacheFetcher = mediaCache.store;
                    mediaCacheFetcher.cancelActive();
                    if (!nativeBridge.stateLock.isCurrent(requestToken)) {
                        throw new FetchException("MEDIA_CACHE_STAGE_CANCELLED");
                    }
                    // Holding generationLock serializes stagings. The check right after entry
                    // drops a run whose token was superseded while it waited.
                    synchronized (mediaCache.generationLock) {
                        mediaCache.checkStagingCancelled(token, null);
                        // One 60-second deadline covers the whole batch, not each download.
                        long deadline = SystemClock.elapsedRealtime() + 60000;
                        // A random name means a run never reuses an earlier run's directory. If
                        // mkdirs returns false, which includes when the directory already exists,
                        // the run aborts.
                        String generation = "gen-" + UUID.randomUUID();
                        File generationDir = new File(mediaCache.rootDir, generation);
                        if (!generationDir.mkdirs()) {
                            throw new FetchException("MEDIA_CACHE_CREATE_FAILED");
                        }
                        try {
                            LinkedHashMap entries = new LinkedHashMap();
                            Iterator it2 = uniqueAssets.iterator();
                            long stagedBytes = 0;
                            while (it2.hasNext()) {
                                AssetEntry asset = (AssetEntry) it2.next();
                                mediaCache.checkStagingCancelled(token, deadline);
                                String url = UrlUtils.checkAllowed(asset.url, "https://signage-cms.example", false);
                                if (url == null) {
                                    throw new IllegalStateException("Required value was null.");
                                }
                                // The cache key names both the temporary .part file and the final
                                // .asset file, so a download appears under its final name only
                                // once it has been checked.
                                String hash = UrlUtils.cacheKey(url);
                                File partFile = new File(generationDir, hash.concat(".part"));
                                File assetFile = new File(generationDir, hash.concat(".asset"));
                                // The remaining budget is out of 1 GiB in total, and each fetch is
                                // capped at the smaller of 256 MiB and that remainder. For
                                // example, after 900 MiB have been staged the cap is 124 MiB.
                                long room = 1073741824 - stagedBytes;

                                DownloadedMediaAsset fetch = mediaCacheFetcher.fetch(new AssetEntry(url, asset.kind), partFile, deadline, Math.min(268435456L, room), new DownloadLimits(mediaCache, token, 0));
                                mediaCache.checkStagingCancelled(token, deadline);
                                long size = fetch.size;
                                // The reported size must be non-negative, within both caps and
                                // equal to the bytes actually on disk; otherwise the batch fails.
                                if (size < 0 || size > 268435456 || size > room || partFile.length() != fetch.size) {
                                    throw new FetchException("MEDIA_CACHE_SIZE_INVALID");
                                }
                                // ATOMIC_MOVE renames the file in one step. If the file system
                                // cannot do that, Files.move throws and the run fails.
                                Files.move(partFile.toPath(), assetFile.toPath(), StandardCopyOption.ATOMIC_MOVE);
                                String name = assetFile.getName();
                                name.getClass();
                                entries.put(hash, new CacheEntry(fetch.size, hash, name, MediaCache.resolveMimeType(fetch.mimeType, url)));
                                stagedBytes += fetch.size;

                            }
                            // The index is written before the pointer moves, so the pointer is
                            // switched only after this generation's index exists.
                            CacheIndex cacheIndex = new CacheIndex(generation, generationDir, entries, stagedBytes);
                            MediaCache.writeIndex(cacheIndex);
                            mediaCache.checkStagingCancelled(token, deadline);
                            // Under closeLock, after a final cancellation check, the pointer file
                            // and the in-memory activeGeneration change together.
                            synchronized (mediaCache.closeLock) {
                                mediaCache.checkStagingCancelled(token, deadline);
                                File pointerFile = new File(mediaCache.rootDir, "active-generation");
                                byte[] bytes = generation.getBytes(Charsets.UTF_8);
                                bytes.getClass();
                                MediaCache.writeAtomically(pointerFile, bytes);
                                mediaCache.activeGeneration = cacheIndex;
                            }
                            // Older generations are removed only after the switch, and the new
                            // generation is kept by its name.
                            mediaCache.deleteStaleGenerations(generation);
                            // Reports the count of unique cached assets and their summed bytes.
                            // For example, files of 10, 20 and 30 MiB give cachedAssets 3 and
                            // totalBytes 62914560.
                            JSONObject result = new JSONObject().put("cachedAssets", entries.size()).put("totalBytes", stagedBytes);
                            result.getClass();
                            return result;
                        } catch (Throwable th) {
                            // FetchExceptions pass through unchanged, while cancellations and
                            // other errors are wrapped with their own codes after the directory is
                            // deleted.
                            FileUtils.deleteRecursively(generationDir);
                            if (th instanceof FetchException) {
                                throw th;
                            }
                            if (th instanceof CancellationException) {
                                throw new FetchException("MEDIA_CACHE_STAGE_CANCELLED", th);
                            }
                            throw new FetchException("MEDIA_CACHE_STAGE_FAILED", th);
                        }
                    }
                }
                default: {
                    ValueSource valueSource = (ValueSource) this.target;
                    String str = (String) this.firstArg;
                    String str2 = (String) this.secondArg;
                    return valueSource.loader.load(str, str2);
                }
            }
        } catch (Throwable th) {
            // The throw keyword only meets Java's rule that the block must end; rethrow itself
            // never returns.
            throw rethrow(th);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so nothing is
        // checked at run time and the original throwable propagates unwrapped.
        throw (T) thrown;
    }
}
