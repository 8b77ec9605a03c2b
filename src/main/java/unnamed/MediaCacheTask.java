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
 * different types in each case. It also builds track subtasks through createTasks.
 */
public final class MediaCacheTask implements xk, ue {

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
    public final x50 createTasks(int i, dd0 trackGroup, int[] iArr) {
        se segmentSource = (se) this.target;
        String str = (String) this.firstArg;
        String str2 = (String) this.secondArg;
        ArrayListBuilder builder = yp.i();
        for (int i2 = 0; i2 < trackGroup.a; i2++) {
            builder.a(new TrackSubtask(i, trackGroup, i2, segmentSource, iArr[i2], str, str2));
        }
        return builder.build();
    }

    @Override
    public final Object i() {
        try {
            switch (this.caseIndex) {
                case 0: {
                    Dispatcher dispatcher = (Dispatcher) this.target;
                    Input input = (Input) this.firstArg;
                    Config config = (Config) this.secondArg;
                    Engine engine = dispatcher.engine;
                    engine.getClass();
                    return engine.v(input.get(), config.settings.value);
                }
                case 2: {
                    NativeBridge nativeBridge = (NativeBridge) this.target;
                    Long l = (Long) this.firstArg;
                    ArrayList arrayList = (ArrayList) this.secondArg;
                    // A request that is no longer current is rejected before any work starts.
                    if (!nativeBridge.stateLock.isCurrent(l)) {
                        throw new FetchException("MEDIA_CACHE_STAGE_CANCELLED");
                    }
                    MediaCache mediaCache = nativeBridge.videoCache;
                    mediaCache.getClass();
                    // At most 500 entries are accepted, counted before duplicates are merged.
                    if (arrayList.size() > 500) {
                        throw new FetchException("MEDIA_CACHE_TOO_MANY_ASSETS");
                    }
                    // Keyed by normalized URL, so putIfAbsent keeps the first kind given for a
                    // duplicate URL. Request order is kept.
                    LinkedHashMap linkedHashMap = new LinkedHashMap();
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        AssetEntry assetEntry = (AssetEntry) it.next();
                        if (!MediaCache.MEDIA_TYPES.contains(assetEntry.kind)) {
                            throw new FetchException("MEDIA_CACHE_KIND_INVALID");
                        }
                        List list = UrlUtils.HOSTS;
                        String str3 = assetEntry.url;
                        String normalize = UrlUtils.checkAllowed(str3, "https://signage-cms.example", false);
                        if (normalize == null) {
                            throw new FetchException("MEDIA_CACHE_URL_REJECTED");
                        }
                        String str4 = assetEntry.kind;
                        AssetEntry assetEntry2 = new AssetEntry(normalize, str4);
                        linkedHashMap.putIfAbsent(normalize, assetEntry2);
                    }
                    Collection values = linkedHashMap.values();
                    values.getClass();
                    List copyOf = Joiner.toList(values);
                    // The new token makes any earlier staging stale, and cancelActive then
                    // stops its work before this one waits for the lock.
                    long incrementAndGet = mediaCache.stagingToken.incrementAndGet();
                    MediaCacheFetcher mediaCacheFetcher = mediaCache.store;
                    mediaCacheFetcher.cancelActive();
                    // Checked again because this request may have been replaced while earlier
                    // staging was cancelled.
                    if (!nativeBridge.stateLock.isCurrent(l)) {
                        throw new FetchException("MEDIA_CACHE_STAGE_CANCELLED");
                    }
                    synchronized (mediaCache.generationLock) {
                        mediaCache.checkStagingCancelled(incrementAndGet, null);
                        // A single deadline on the monotonic clock, 60 s from now, is shared by
                        // every download in this generation.
                        long elapsedRealtime = SystemClock.elapsedRealtime() + 60000;
                        // A random name keeps each generation in a fresh directory. mkdirs returns
                        // false if the directory cannot be created or already exists.
                        String str5 = "gen-" + UUID.randomUUID();
                        File file = new File(mediaCache.rootDir, str5);
                        if (!file.mkdirs()) {
                            throw new FetchException("MEDIA_CACHE_CREATE_FAILED");
                        }
                        try {
                            LinkedHashMap linkedHashMap2 = new LinkedHashMap();
                            Iterator it2 = copyOf.iterator();
                            long j = 0;
                            while (it2.hasNext()) {
                                AssetEntry assetEntry3 = (AssetEntry) it2.next();
                                mediaCache.checkStagingCancelled(incrementAndGet, elapsedRealtime);
                                List list2 = UrlUtils.HOSTS;
                                String str6 = assetEntry3.url;
                                String normalize2 = UrlUtils.checkAllowed(str6, "https://signage-cms.example", false);
                                if (normalize2 == null) {
                                    // Every URL here was normalized once already, so a null result
                                    // ends as MEDIA_CACHE_STAGE_FAILED.
                                    throw new IllegalStateException("Required value was null.");
                                }
                                String hash = UrlUtils.cacheKey(normalize2);
                                // Bytes land in .part and are renamed to .asset only after the
                                // size checks pass.
                                File file2 = new File(file, hash.concat(".part"));
                                File file3 = new File(file, hash.concat(".asset"));
                                // Remaining room in the 1 GiB total. Each download is capped at
                                // the smaller of 256 MiB and that room, so after 900 MiB staged
                                // the cap is 124 MiB.
                                long j2 = 1073741824 - j;
                                String str7 = assetEntry3.kind;

                                DownloadedMediaAsset fetch = mediaCacheFetcher.fetch(new AssetEntry(normalize2, str7), file2, elapsedRealtime, Math.min(268435456L, j2), new DownloadLimits(mediaCache, incrementAndGet, 0));
                                mediaCache.checkStagingCancelled(incrementAndGet, elapsedRealtime);
                                long j3 = fetch.size;
                                // The reported size must match the file on disk and stay within
                                // both caps.
                                if (j3 < 0 || j3 > 268435456 || j3 > j2 || file2.length() != fetch.size) {
                                    throw new FetchException("MEDIA_CACHE_SIZE_INVALID");
                                }
                                Files.move(file2.toPath(), file3.toPath(), StandardCopyOption.ATOMIC_MOVE);
                                String name = file3.getName();
                                name.getClass();
                                linkedHashMap2.put(hash, new CacheEntry(fetch.size, hash, name, MediaCache.resolveMimeType(fetch.mimeType, normalize2)));
                                j += fetch.size;

                            }
                            CacheIndex cacheIndex = new CacheIndex(str5, file, linkedHashMap2, j);
                            // The index is written before the active-generation pointer is
                            // switched.
                            MediaCache.writeIndex(cacheIndex);
                            mediaCache.checkStagingCancelled(incrementAndGet, elapsedRealtime);
                            // closeLock serializes the pointer switch. The file is written
                            // atomically, so a reader sees either the old name or the new one.
                            synchronized (mediaCache.closeLock) {
                                mediaCache.checkStagingCancelled(incrementAndGet, elapsedRealtime);
                                File file4 = new File(mediaCache.rootDir, "active-generation");
                                byte[] bytes = str5.getBytes(Charsets.UTF_8);
                                bytes.getClass();
                                MediaCache.writeAtomically(file4, bytes);
                                mediaCache.activeGeneration = cacheIndex;
                            }
                            // Runs only after the switch and keeps only the new generation.
                            mediaCache.deleteStaleGenerations(str5);
                            JSONObject put = new JSONObject().put("cachedAssets", linkedHashMap2.size()).put("totalBytes", j);
                            put.getClass();
                            return put;
                        } catch (Throwable th) {
                            // On any failure the new generation directory is deleted.
                            // FetchException codes pass through, cancellation maps to
                            // MEDIA_CACHE_STAGE_CANCELLED, and anything else maps to
                            // MEDIA_CACHE_STAGE_FAILED.
                            FileUtils.deleteRecursively(file);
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
            throw rethrow(th);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
