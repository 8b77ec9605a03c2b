/*
 * Dispatches named JSON requests from a web player to Android services: device identity keys and
 * credentials, native video playback from the media cache, purge quarantine state, startup failure
 * logging and app update status. postCommand and postVideoCommand queue work on separate
 * single-thread executors and report through a ResultCallback, while handleMethod maps a method
 * name to its action and returns JSON, a string, a boxed boolean or null. successResponse and
 * errorResponse build the id/ok/result or id/ok/error envelopes. The static parsers check each
 * request against an exact key set and patterns before any value is used. close runs once, stops
 * the executors and releases video, cache and update resources, after which new posts are answered
 * with NATIVE_CLOSED.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.security.interfaces.ECPublicKey;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NativeBridge implements Closeable {
    /**
     * The pattern allows only ASCII letters, digits, '.', '_', ':' and '-', 1 to 128 characters;
     * playback ids from start, sync, stop and status requests are checked against it.
     */
    public static final Regex safeIdPattern = new Regex("[A-Za-z0-9._:-]{1,128}");
    public static final Regex codePattern = new Regex("[A-Za-z0-9_]{1,128}");
    /**
     * Each key set below is compared with equals() against a request's whole key set, so a missing
     * or an extra key rejects the request; a start request that adds "volume" fails even when the
     * five expected keys are valid.
     */
    public static final Set assetKeys = Keys.setOf(new String[]{"url", "kind"});
    public static final Set releaseKeys = Keys.setOf(new String[]{"releaseId", "version", "artifactUrl", "artifactSha256", "artifactSizeBytes", "signingIdentitySha256"});
    public static final Set sessionKeys = Keys.singletonSet("sessionId");
    public static final Set startVideoKeys = Keys.setOf(new String[]{"playbackId", "url", "muted", "loop", "objectFit"});
    public static final Set playbackKeys = Keys.singletonSet("playbackId");
    public static final Set syncVideoKeys = Keys.setOf(new String[]{"playbackId", "positionMs", "playbackRate"});
    public final SecureCredentialStore credentialStore;
    public final ConnectionPool keyStore;
    public final MediaCache videoCache;
    public final NativeVideoController videoController;
    public final AppUpdateController appUpdateController;
    public final PurgeQuarantineStore purgeQuarantine;
    public final RuntimeServices runtimeInfoSource;
    public final RequestParser displayControl;
    public final DelegatingAction webViewCacheClearer;
    public final ComponentFactory purgeScheduler;
    public final ComponentFactory playerReloader;
    public final PersistOrientationRef screenshotCapture;
    public final ExecutorService commandExecutor;
    public final ExecutorService playbackExecutor;
    public final ExecutorService maintenanceExecutor;
    /**
     * Bound to the main looper; close removes every callback and message still queued on it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set once by close; postCommand and postVideoCommand read it before submitting work.
     */
    public final AtomicBoolean closed = new AtomicBoolean(false);
    /**
     * close increments its generation while holding this object's monitor.
     */
    public final StateLock stateLock = new StateLock(0);

    public NativeBridge(ConnectionPool keyStore, SecureCredentialStore credentialStore, PurgeQuarantineStore purgeQuarantine, RuntimeServices runtimeInfoSource, RequestParser displayControl, MediaCache videoCache, NativeVideoController videoController, AppUpdateController appUpdateController, DelegatingAction webViewCacheClearer, ComponentFactory purgeScheduler, ComponentFactory playerReloader, PersistOrientationRef screenshotCapture) {
        this.keyStore = keyStore;
        this.credentialStore = credentialStore;
        this.purgeQuarantine = purgeQuarantine;
        this.runtimeInfoSource = runtimeInfoSource;
        this.displayControl = displayControl;
        this.videoCache = videoCache;
        this.videoController = videoController;
        this.appUpdateController = appUpdateController;
        this.webViewCacheClearer = webViewCacheClearer;
        this.purgeScheduler = purgeScheduler;
        this.playerReloader = playerReloader;
        this.screenshotCapture = screenshotCapture;
        // Each kind of work gets its own single-thread executor, so tasks of one kind run one at a
        // time in submission order, and video commands never queue behind general commands.
        this.commandExecutor = Executors.newSingleThreadExecutor(new ThreadFactoryByKind(2));
        this.playbackExecutor = Executors.newSingleThreadExecutor(new ThreadFactoryByKind(1));
        this.maintenanceExecutor = Executors.newSingleThreadExecutor(new ThreadFactoryByKind(3));
    }

    /**
     * Runs task on the command executor and reports through callback. Both a set closed flag and a
     * rejected submission answer NATIVE_CLOSED with the request id; the rejection covers a close
     * that shuts the executor down after the flag was read.
     */
    public final void postCommand(String id, ResultCallback callback, Function0 task) {
        if (this.closed.get()) {
            callback.deliver(errorResponse(id, "NATIVE_CLOSED", "Native bridge is unavailable."));
            return;
        }
        try {
            this.commandExecutor.execute(new CommandRunnable(task, this, callback, id));
        } catch (RejectedExecutionException e) {
            callback.deliver(errorResponse(id, "NATIVE_CLOSED", "Native bridge is unavailable."));
        }
    }

    /**
     * Same flow as postCommand, but on the playback executor, with videoRequest handed to
     * CommandRunnable together with task.
     */
    public final void postVideoCommand(String id, ResultCallback callback, Function0 videoRequest, Function0 task) {
        if (this.closed.get()) {
            callback.deliver(errorResponse(id, "NATIVE_CLOSED", "Native bridge is unavailable."));
            return;
        }
        try {
            this.playbackExecutor.execute(new CommandRunnable(task, videoRequest, this, callback, id));
        } catch (RejectedExecutionException e) {
            callback.deliver(errorResponse(id, "NATIVE_CLOSED", "Native bridge is unavailable."));
        }
    }

    /**
     * Returns JSON or a boxed value. A validation failure throws IllegalArgumentException, and an
     * unknown method throws UnsupportedOperationException.
     */
    public final Object handleMethod(String method, JSONObject request) throws IOException, URISyntaxException,
            InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException,
            NoSuchProviderException, SignatureException, UnrecoverableEntryException, CertificateException,
            JSONException {
        switch (method) {
            // Reports device facts and the viewport computed for the saved orientation preference;
            // appVersion is fixed text.
            case "getRuntimeInfo": {
                RuntimeServices runtime = this.runtimeInfoSource;
                DisplayMetrics displayMetrics = runtime.context.getResources().getDisplayMetrics();
                DisplayOrientationPreference mode = runtime.orientationSettings.load();
                ViewportSize resolution = Keys.viewportFor(mode, displayMetrics.widthPixels, displayMetrics.heightPixels);
                JSONObject info = new JSONObject().put("runtime", "ANDROID_TV")
                        .put("manufacturer", Build.MANUFACTURER).put("model", Build.MODEL)
                        .put("runtimeVersion",
                                "Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")")
                        .put("firmwareVersion", Build.DISPLAY).put("appVersion", "0.2.6")
                        .put("resolution", new JSONObject().put("width", resolution.width).put("height", resolution.height));
                int widthPixels = displayMetrics.widthPixels;
                int heightPixels = displayMetrics.heightPixels;
                // Example: a 1080x1920 display in mode 0 reports PORTRAIT, 1920x1080 stays
                // LANDSCAPE, and a square display also stays LANDSCAPE because the test is
                // strictly less-than.
                String orientation = "LANDSCAPE";
                // Mode 0 follows the display's aspect, 1 is landscape, 2 is portrait.
                switch (mode.ordinal()) {
                    case 0:
                        if (widthPixels < heightPixels) {
                            orientation = "PORTRAIT";
                        }
                        break;
                    case 1:
                        break;
                    case 2:
                        orientation = "PORTRAIT";
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                // Serializing and parsing again hands the caller a new JSONObject built from the
                // finished text.
                return new JSONObject(info.put("orientation", orientation).toString());
            }
            // Builds an EC P-256 JWK for the key pair of the alias chosen by candidateBinding
            // (default false); allowCreate defaults to true here and is passed on to
            // getOrCreateKeyPair.
            case "getPublicKeyJwk": {
                ConnectionPool keys = this.keyStore;
                boolean candidateBinding = getBooleanOrDefault(request, "candidateBinding", false);
                boolean allowCreate = getBooleanOrDefault(request, "allowCreate", true);
                PublicKey publicKey = keys.getOrCreateKeyPair(keys.getActiveIdentityAlias(candidateBinding), allowCreate).getPublic();
                ECPublicKey ecKey = (ECPublicKey) publicKey;
                BigInteger affineX = ecKey.getW().getAffineX();
                // The affine coordinates are turned into unsigned bytes and encoded base64url
                // without padding.
                String xCoordinate = Base64.getUrlEncoder().withoutPadding().encodeToString(ByteUtils.toUnsignedBytes(affineX));
                BigInteger affineY = ecKey.getW().getAffineY();
                String yCoordinate = Base64.getUrlEncoder().withoutPadding().encodeToString(ByteUtils.toUnsignedBytes(affineY));
                // The kid is the base64url SHA-256 of the key's encoded form, which for a Java
                // public key is its X.509 SubjectPublicKeyInfo; the 32-byte digest always encodes
                // to 43 characters.
                byte[] digest = MessageDigest.getInstance("SHA-256").digest(ecKey.getEncoded());
                String keyId = Base64.getUrlEncoder().withoutPadding().encodeToString(digest);
                // The JSON is assembled as text; every inserted value is base64url, which contains
                // no quote or backslash needing escape.
                String jwk = StringBuilders.build(new StringBuilder("{\"kty\":\"EC\",\"crv\":\"P-256\",\"x\":\"").append(xCoordinate)
                        .append("\",\"y\":\"").append(yCoordinate).append("\",\"kid\":\""), keyId,
                        "\",\"alg\":\"ES256\",\"use\":\"sig\"}");
                return new JSONObject(jwk);
            }
            // Signs the UTF-8 bytes of canonicalPayload with the private key of the chosen alias,
            // passing false for allowCreate, unlike the true default of getPublicKeyJwk.
            case "sign": {
                ConnectionPool keys = this.keyStore;
                String canonicalPayload = getStringParameter("canonicalPayload", request);
                boolean candidateBinding = getBooleanOrDefault(request, "candidateBinding", false);
                byte[] bytes = canonicalPayload.getBytes(Charsets.UTF_8);
                // The limits count bytes, not characters: 32768 copies of the two-byte character é
                // make exactly 65536 bytes and pass, one more fails.
                if (bytes.length == 0) {
                    BridgeLog.warn("The canonical payload must not be empty.");
                    return null;
                }
                if (bytes.length > 65536) {
                    BridgeLog.warn("The canonical payload exceeds 65536 bytes.");
                    return null;
                }
                // SHA256withECDSA produces an ASN.1 DER signature, which is returned base64url
                // without padding.
                Signature signature = Signature.getInstance("SHA256withECDSA");
                signature.initSign(keys.getOrCreateKeyPair(keys.getActiveIdentityAlias(candidateBinding), false).getPrivate());
                signature.update(bytes);
                return Base64.getUrlEncoder().withoutPadding().encodeToString(signature.sign());
            }
            case "storeCredential":
                return this.credentialStore.storeCredential(getStringParameter("credential", request));
            case "loadCredential":
                return this.credentialStore.readActiveCredential();
            case "clearCredential": {
                // Both stores are cleared even if the first one fails.
                boolean credentialsCleared = this.credentialStore.clearCredentials();
                boolean identitiesCleared = this.keyStore.deleteBothIdentities();
                return credentialsCleared && identitiesCleared;
            }
            case "storeReplacementCredential":
                return this.credentialStore.storeReplacementCredential(getStringParameter("credential", request));
            case "verifyCredentialCleared":
                return this.credentialStore.isCredentialAbsent() && this.keyStore.isNoIdentityStored();
            // Clears the slot that is not active (slot 1 when slot 0 is active, otherwise slot 0)
            // under the credential store's monitor, then deletes the alias returned for
            // candidateBinding true under the key store's monitor. The alias is left untouched
            // when the slot clear fails; the result is true only when both steps succeed.
            case "discardInactiveBinding": {
                SecureCredentialStore store = this.credentialStore;
                boolean slotCleared;
                synchronized (store) {
                    slotCleared = store.clearSlot(store.activeSlot() == 0 ? 1 : 0);
                }
                boolean discarded = false;
                if (slotCleared) {
                    ConnectionPool keys = this.keyStore;
                    boolean identityDeleted;
                    synchronized (keys) {
                        identityDeleted = ConnectionPool.deleteKeyAlias(keys.getActiveIdentityAlias(true));
                    }
                    if (identityDeleted) {
                        discarded = true;
                    }
                }
                return discarded;
            }
            case "resetDeviceIdentity":
                return this.keyStore.resetIdentity(getBooleanOrDefault(request, "candidateBinding", false));
            // Pairs the time since boot, which wall-clock changes don't move, with wall-clock UTC
            // milliseconds, so the caller can relate the two clocks.
            case "getMonotonicTime":
                return new JSONObject().put("elapsedRealtimeMs", SystemClock.elapsedRealtime()).put("wallClockUtcMs", System.currentTimeMillis());
            // Validates the request, then plays the cached copy of the URL as a one-item playlist.
            // The player is only ever given a file URI from the cache, and a missing or unusable
            // entry throws VIDEO_NOT_CACHED.
            case "startNativeVideo": {
                NativeVideoController controller = this.videoController;
                Iterator<String> keys = request.keys();
                // The request must carry exactly the five start keys.
                if (!SequenceUtils.toSet(SequenceUtils.asSequence(keys)).equals(startVideoKeys)) {
                    BridgeLog.warn("Invalid native video request.");
                    return null;
                }
                Object playbackIdValue = request.opt("playbackId");
                Object urlValue = request.opt("url");
                Object mutedValue = request.opt("muted");
                Object loopValue = request.opt("loop");
                Object objectFitValue = request.opt("objectFit");
                // Values are not coerced: "muted": "true" is a String and fails the Boolean check.
                if (!(playbackIdValue instanceof String && urlValue instanceof String && mutedValue instanceof Boolean
                        && loopValue instanceof Boolean && objectFitValue instanceof String)) {
                    BridgeLog.warn("Invalid native video request.");
                    return null;
                }
                String playbackId = (String) playbackIdValue;
                String url = (String) urlValue;
                boolean muted = (Boolean) mutedValue;
                // loop true selects repeat mode 1, false selects 0.
                int repeatMode = ((Boolean) loopValue).booleanValue() ? 1 : 0;
                String objectFit = (String) objectFitValue;
                if (!safeIdPattern.matches(playbackId)) {
                    BridgeLog.warn("Failed requirement.");
                    return null;
                }
                // checkAllowed returns null when the URL is refused against that base; from here
                // on the returned string, not the raw url, is used.
                String allowedUrl = UrlUtils.checkAllowed(url, "https://media.example", false);
                if (allowedUrl == null) {
                    BridgeLog.warn("Required value was null.");
                    return null;
                }
                String path = new URI(allowedUrl).getPath().toLowerCase(Locale.ROOT);
                if (!path.endsWith(".mp4")) {
                    BridgeLog.warn("Failed requirement.");
                    return null;
                }
                if (!PlaybackValidator.objectFits.contains(objectFit)) {
                    BridgeLog.warn("Failed requirement.");
                    return null;
                }
                // Controller, view and player state below is read and written on the main thread
                // only, which this assertion checks.
                NativeVideoController.assertMainThread();
                MediaCache cache = controller.cache;
                Uri uri = null;
                // Only a complete cached MP4 inside the cache directory is played.
                synchronized (cache.responseLock) {
                    if (!cache.closed) {
                        String cachedUrl = UrlUtils.checkAllowed(allowedUrl, "https://media.example", false);
                        if (cachedUrl != null) {
                            CacheIndex cacheIndex = cache.activeGeneration;
                            if (cacheIndex != null) {
                                // The cache is keyed by the URL returned from checkAllowed, so the
                                // same normalization applies to the lookup and to the earlier
                                // check.
                                CacheEntry cacheEntry = (CacheEntry) cacheIndex.entries.get(UrlUtils.cacheKey(cachedUrl));
                                if (cacheEntry != null && cacheEntry.mimeType.equalsIgnoreCase("video/mp4")) {
                                    File file = new File(cacheIndex.directory, cacheEntry.fileName);
                                    // Comparing canonical paths resolves ".." and symbolic links
                                    // in fileName. The length check rejects a file whose size
                                    // differs from the indexed size.
                                    if (Intrinsics.areEqual(file.getCanonicalFile().getParentFile(),
                                            cacheIndex.directory.getCanonicalFile()) && file.isFile()
                                            && file.length() == cacheEntry.size) {
                                        uri = Uri.fromFile(file);
                                    }
                                }
                            }
                        }
                    }
                }
                if (uri == null) {
                    throw new VideoPlaybackException("VIDEO_NOT_CACHED");
                }
                // The new id and BUFFERING are recorded before the player changes, and any error
                // from the previous playback is dropped.
                controller.playbackId = playbackId;
                controller.state = "BUFFERING";
                controller.error = null;
                // contain maps to resize mode 0, fill to 3, and every other allowed fit to 4.
                controller.playerView.setResizeMode(objectFit.equals("contain") ? 0 : objectFit.equals("fill") ? 3 : 4);
                // The view is re-parented only when it isn't already in the container; a view can
                // have only one parent, so an existing parent must remove it before addView.
                if (controller.playerView.getParent() != controller.container) {
                    ViewParent parent = controller.playerView.getParent();
                    ViewGroup group = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                    if (group != null) {
                        group.removeView(controller.playerView);
                    }
                    // The player fills the container.
                    controller.container.addView(controller.playerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                }
                controller.playerView.setVisibility(View.VISIBLE);
                VideoPlayer volumePlayer = controller.player;
                // Muted gives volume 0, otherwise 1. The internal message and the listener event
                // are sent only when the clamped value differs, so repeating a start with the same
                // muted flag notifies nobody.
                float targetVolume = muted ? 0.0F : 1.0F;
                volumePlayer.verifyApplicationThread();
                float volume = PlayerUtil.constrainValue(targetVolume, 0.0F, 1.0F);
                if (volumePlayer.volume != volume) {
                    volumePlayer.volume = volume;
                    volumePlayer.internalPlayer.handler.obtainMessage(32, volume).sendToTarget();
                    volumePlayer.listeners.sendEvent(22, new VolumeChangedEvent(volume));
                }
                controller.player.setRepeatMode(repeatMode);
                // Replaces the playlist with the cached file as its only item.
                VideoPlayer player = controller.player;
                ElapsedTimeBuilder clipping = new ElapsedTimeBuilder();
                List emptyList = Collections.EMPTY_LIST;
                ArrayMediaList noSubtitles = ArrayMediaList.EMPTY;
                LiveBuilder live = new LiveBuilder();
                UnitValue requestMetadata = UnitValue.INSTANCE;
                LocalConfiguration local = new LocalConfiguration(uri, "video/mp4", null, emptyList, noSubtitles, -9223372036854775807L);
                MediaEntry mediaEntry = new MediaEntry("", new ElapsedTime(clipping), local, new LiveConfiguration(live), EntryMetadata.EMPTY, requestMetadata);
                ArrayMediaList mediaEntries = MediaList.of(mediaEntry);
                player.verifyApplicationThread();
                ArrayList sources = new ArrayList<>();
                for (int itemIndex = 0; itemIndex < mediaEntries.size; itemIndex++) {
                    sources.add(player.mediaSourceFactory.createMediaSource((MediaEntry) mediaEntries.get(itemIndex)));
                }
                player.verifyApplicationThread();
                player.windowIndexOf(player.playbackInfo);
                player.currentPosition();
                player.pendingOperationAcks++;
                ArrayList holders = player.mediaSourceHolders;
                // Clearing the holder list first makes the new item replace the whole playlist
                // instead of being appended; each new holder is inserted at its own index.
                holders.clear();
                ArrayList addedHolders = new ArrayList<>();
                for (int itemIndex = 0; itemIndex < sources.size(); itemIndex++) {
                    MediaSource source = (MediaSource) sources.get(itemIndex);
                    boolean useLazyPreparation = player.useLazyPreparation;
                    MediaSourceHolder holder = new MediaSourceHolder(source, useLazyPreparation);
                    addedHolders.add(holder);
                    Object uid = holder.uid;
                    MaskingSource maskingSource = holder.mediaSource;
                    holders.add(itemIndex, new HolderInfo(uid, maskingSource));
                }
                // The new shuffle order is seeded from the previous order's random and sized to
                // the number of new holders.
                RandomShuffleOrder previousOrder = player.shuffleOrder;
                int holderCount = addedHolders.size();
                long seed = previousOrder.random.nextLong();
                Random random = new Random(seed);
                player.shuffleOrder = new RandomShuffleOrder(random).withLength(holderCount);
                PlaylistTimeline timeline = new PlaylistTimeline(player.mediaSourceHolders, player.shuffleOrder);
                if (!timeline.isEmpty() && -1 >= timeline.windowCount) {
                    throw new IllegalSeekException();
                }
                int startIndex = timeline.firstWindowIndex(player.shuffleModeEnabled);
                PlaybackSnapshot masked = player.maskTimeline(player.playbackInfo, timeline, player.periodPositionFor(timeline, startIndex, -9223372036854775807L));
                // State choice: a masked state of 1 stays 1; an empty timeline or a start index at
                // or past the window count gives 4; a start index of -1 keeps the masked state;
                // otherwise 2. With one window and start index 0, the result is 2 unless the
                // masked state was 1.
                int playbackState = 2;
                int maskedState = masked.playbackState;
                if (maskedState == 1) {
                    playbackState = 1;
                } else if (!timeline.isEmpty()) {
                    if (startIndex == -1) {
                        playbackState = maskedState;
                    } else if (startIndex >= timeline.windowCount) {
                        playbackState = 4;
                    }
                } else {
                    playbackState = 4;
                }
                PlaybackSnapshot updated = VideoPlayer.withPlaybackState(masked, playbackState);
                InternalPlayer internal = player.internalPlayer;
                long startPositionUs = PlayerUtil.msToUs(-9223372036854775807L);
                RandomShuffleOrder shuffleOrder = player.shuffleOrder;
                // The message carries the new holders, shuffle order, start index and start
                // position to the internal player's handler thread.
                internal.handler.obtainMessage(17, new SetSourcesMessage(addedHolders, shuffleOrder, startIndex, startPositionUs)).sendToTarget();
                // The period-changed flag is true only when the period uid differs and the
                // previous timeline was not empty.
                player.updatePlaybackInfo(updated, 0, !player.playbackInfo.periodId.periodUid.equals(updated.periodId.periodUid) && !player.playbackInfo.timeline.isEmpty(), 4, player.currentPositionUs(updated), -1,
                        false);
                // Playback starts only while the controller is not suspended; otherwise the item
                // is prepared and left paused.
                controller.player.prepare();
                controller.player.setPlayWhenReady(!controller.suspended);
                NativeVideoController.assertMainThread();
                // If controller.playbackId no longer equals this id, the id is reported IDLE
                // instead of with another playback's state.
                if (!Intrinsics.areEqual(controller.playbackId, playbackId)) {
                    return controller.statusJson(playbackId, "IDLE", null);
                }
                return controller.statusJson(playbackId, controller.state, controller.error);
            }
            // Moves the current playback to positionMs and sets its speed while keeping the
            // current pitch.
            case "syncNativeVideo": {
                Iterator<String> keys = request.keys();
                if (!SequenceUtils.toSet(SequenceUtils.asSequence(keys)).equals(syncVideoKeys)) {
                    BridgeLog.warn("Invalid native video sync request.");
                    return null;
                }
                Object playbackIdValue = request.opt("playbackId");
                Object positionValue = request.opt("positionMs");
                Object rateValue = request.opt("playbackRate");
                // positionMs must be a whole non-negative number: 1500 and 1500.0 pass, 1500.5 and
                // -1 fail. playbackRate must lie in 0.95 to 1.05 inclusive, so 1.0 passes and 1.1
                // fails. Every failure falls through to the shared warning at the end.
                if (playbackIdValue instanceof String && safeIdPattern.matches((CharSequence) playbackIdValue) && positionValue instanceof Number) {
                    Number position = (Number) positionValue;
                    if (position.longValue() >= 0L && position.doubleValue() == position.longValue()
                            && rateValue instanceof Number) {
                        Number rate = (Number) rateValue;
                        double rateDouble = rate.doubleValue();
                        if (0.95 <= rateDouble && rateDouble <= 1.05) {
                            long positionMs = position.longValue();
                            float speed = rate.floatValue();
                            NativeVideoController controller = this.videoController;
                            String playbackId = (String) playbackIdValue;
                            VideoPlayer player = controller.player;
                            NativeVideoController.assertMainThread();
                            if (positionMs < 0L) {
                                BridgeLog.warn("Failed requirement.");
                                return null;
                            }
                            if (!(0.95F <= speed && speed <= 1.05F)) {
                                BridgeLog.warn("Failed requirement.");
                                return null;
                            }
                            // A stale id throws VIDEO_PLAYBACK_ID_MISMATCH, and the player is left
                            // as it is.
                            if (!Intrinsics.areEqual(controller.playbackId, playbackId)) {
                                throw new VideoPlaybackException("VIDEO_PLAYBACK_ID_MISMATCH");
                            }
                            // The seek stays within the item currently playing.
                            player.seekTo(player.currentItemIndex(), positionMs, false);
                            PlaybackSpeed current = player.playbackParameters();
                            player.setPlaybackParameters(new PlaybackSpeed(speed, current.pitch));
                            return controller.statusJson(playbackId, controller.state, controller.error);
                        }
                    }
                }
                BridgeLog.warn("Invalid native video sync request.");
                return null;
            }
            // Returns TRUE whether or not the id is current, so stopping twice or stopping an old
            // id succeeds without touching the current playback.
            case "stopNativeVideo": {
                NativeVideoController controller = this.videoController;
                String playbackId = parsePlaybackId(request);
                NativeVideoController.assertMainThread();
                if (Intrinsics.areEqual(controller.playbackId, playbackId)) {
                    controller.stopPlayback();
                }
                return Boolean.TRUE;
            }
            case "reloadPlayer":
                this.playerReloader.invoke();
                return Boolean.TRUE;
            // An id that is not current reads as IDLE with no error.
            case "readNativeVideoStatus": {
                NativeVideoController controller = this.videoController;
                String playbackId = parsePlaybackId(request);
                NativeVideoController.assertMainThread();
                if (!Intrinsics.areEqual(controller.playbackId, playbackId)) {
                    return controller.statusJson(playbackId, "IDLE", null);
                }
                return controller.statusJson(playbackId, controller.state, controller.error);
            }
            // Active while the in-memory flag is set or a purge is still pending; both are read
            // under the store's monitor, so a concurrent writePurgeQuarantine is seen either
            // before or after its changes.
            case "readPurgeQuarantine": {
                PurgeQuarantineStore store = this.purgeQuarantine;
                boolean active = false;
                synchronized (store) {
                    if (store.quarantined || store.hasPendingPurge()) {
                        active = true;
                    }
                }
                return active;
            }
            // Writes the state to both preferences and a marker file under the store's monitor;
            // the preference write counts only if commit succeeds and reading it back gives the
            // same value.
            case "writePurgeQuarantine": {
                Object enabledValue = request.opt("enabled");
                if (!(enabledValue instanceof Boolean)) {
                    BridgeLog.warn("Missing parameter.");
                    return null;
                }
                boolean enabled = (Boolean) enabledValue;
                boolean succeeded = true;
                PurgeQuarantineStore store = this.purgeQuarantine;
                synchronized (store) {
                    // Enabling sets the in-memory flag first and this method never clears it on
                    // the enabling path, even when the writes fail; only a fully successful
                    // disable clears it.
                    if (enabled) {
                        store.quarantined = true;
                    }
                    String state = enabled ? "QUARANTINED" : "CLEAR";
                    boolean prefsWritten;
                    try {
                        prefsWritten = store.prefs.edit().putString("state", state).commit()
                                && Intrinsics.areEqual(store.prefs.getString("state", null), state);
                    } catch (Throwable e) {
                        prefsWritten = false;
                    }
                    boolean markerWritten = store.writeMarkerState(state);
                    if (enabled) {
                        // Enabling keeps succeeded true when at least one write landed and a purge
                        // is pending. Otherwise the state key and marker are removed, and success
                        // needs one removal to take effect plus a pending purge. Example:
                        // preferences written, marker failed, purge pending gives true with
                        // nothing removed.
                        if (!prefsWritten && !markerWritten || !store.hasPendingPurge()) {
                            boolean prefsRemoved;
                            try {
                                prefsRemoved = store.prefs.edit().remove("state").commit()
                                        && !Intrinsics.areEqual(store.prefs.getString("state", null), "CLEAR");
                            } catch (Throwable e) {
                                prefsRemoved = false;
                            }
                            boolean markerDeleted;
                            try {
                                store.markerFile.delete();
                                markerDeleted = !Intrinsics.areEqual(store.readMarkerState(), "CLEAR");
                            } catch (Throwable e) {
                                markerDeleted = false;
                            }
                            succeeded = (prefsRemoved || markerDeleted) && store.hasPendingPurge();
                        }
                    } else {
                        // Disabling succeeds only when both writes landed and no purge is pending;
                        // preferences written but marker failed returns false and leaves the flag
                        // set.
                        if (!prefsWritten || !markerWritten || store.hasPendingPurge()) {
                            succeeded = false;
                        }
                        if (succeeded) {
                            store.quarantined = false;
                        }
                    }
                }
                // The purge is scheduled only when enabling failed. If scheduling fails too, an
                // IllegalStateException answers NATIVE_FAILURE.
                if (enabled && !succeeded && !(Boolean) this.purgeScheduler.invoke()) {
                    BridgeLog.error("Emergency app-data purge could not be scheduled.");
                    return null;
                }
                return succeeded;
            }
            // Only a code matching codePattern (ASCII letters, digits and underscore, 1 to 128
            // characters) reaches the log line.
            case "reportStartupFailure": {
                String code = getStringParameter("code", request);
                if (!codePattern.matches(code)) {
                    BridgeLog.warn("Failed requirement.");
                    return null;
                }
                Log.e("SignageNativeBridge", "Player startup failed: " + code);
                return Boolean.TRUE;
            }
            case "readAppUpdateStatus": {
                Object statusJson = this.appUpdateController.getStatusJson();
                // org.json's put removes a key whose value is null, so JSONObject.NULL keeps
                // result present in the success envelope when no status exists.
                return statusJson == null ? JSONObject.NULL : statusJson;
            }
            default:
                throw new UnsupportedOperationException("Unsupported native method.");
        }
    }

    @Override
    public final void close() {
        AppUpdateController updates = this.appUpdateController;
        MediaCache cache = this.videoCache;
        // compareAndSet lets only the first caller run the shutdown; every later call does
        // nothing.
        if (this.closed.compareAndSet(false, true)) {
            synchronized (this.stateLock) {
                this.stateLock.generation += 1L;
            }
            // Staging and update tasks are cancelled first, then shutdownNow interrupts running
            // tasks and drops queued ones, so a queued command never runs its callback.
            cache.cancelPendingStaging();
            updates.closed.set(true);
            updates.tasks.cancelActive();
            this.playbackExecutor.shutdownNow();
            this.commandExecutor.shutdownNow();
            this.maintenanceExecutor.shutdownNow();
            // Player, cache and updater are closed only after their executors have been told to
            // stop, and queued main-thread work is dropped last.
            this.videoController.close();
            cache.close();
            updates.close();
            this.mainHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Builds the success envelope. A null result drops the result key, and a non-finite number
     * such as NaN makes put throw, which is rethrown unchecked.
     */
    public static String successResponse(Object result, String id) {
        try {
            return new JSONObject().put("id", id).put("ok", true).put("result", result).toString();
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * A null id is written as JSON null so the id field is always present in the error envelope.
     */
    public static String errorResponse(String id, String code, String message) {
        try {
            return new JSONObject().put("id", id == null ? JSONObject.NULL : id).put("ok", false)
                    .put("error", new JSONObject().put("code", code).put("message", message)).toString();
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * A missing or non-string value throws IllegalArgumentException; numbers are not converted.
     */
    public static String getStringParameter(String key, JSONObject object) {
        Object obj = object.opt(key);
        if (obj instanceof String) {
            return (String) obj;
        }
        BridgeLog.warn("Missing parameter.");
        return null;
    }

    /**
     * releaseKeys must match exactly. The size must be a whole number of at least 1: 1024.0
     * passes, 0 and 1.5 fail. Other fields must be strings.
     */
    public static AppUpdateRequest parseAppUpdateRequest(JSONObject object) {
        Iterator<String> keys = object.keys();
        if (!SequenceUtils.toSet(SequenceUtils.asSequence(keys)).equals(releaseKeys)) {
            BridgeLog.warn("Invalid app update request.");
            return null;
        }
        Object size = object.opt("artifactSizeBytes");
        if (size instanceof Number) {
            Number number = (Number) size;
            // A size too large for a long saturates in longValue and then no longer equals its
            // double value, so it is rejected along with fractions.
            if (number.longValue() >= 1L && number.doubleValue() == number.longValue()) {
                return new AppUpdateRequest(getStringParameter("releaseId", object), getStringParameter("version", object), getStringParameter("artifactUrl", object),
                        getStringParameter("artifactSha256", object), number.longValue(), getStringParameter("signingIdentitySha256", object));
            }
        }
        BridgeLog.warn("Invalid app update size.");
        return null;
    }

    /**
     * Accepts an object whose only key is playbackId holding a string that matches safeIdPattern;
     * {"playbackId":"a","x":1} fails the key check before the id is read.
     */
    public static String parsePlaybackId(JSONObject object) {
        Iterator<String> keys = object.keys();
        if (SequenceUtils.toSet(SequenceUtils.asSequence(keys)).equals(playbackKeys)) {
            Object obj = object.opt("playbackId");
            if (obj instanceof String && safeIdPattern.matches((CharSequence) obj)) {
                return (String) obj;
            }
        }
        BridgeLog.warn("Invalid native video request.");
        return null;
    }

    /**
     * Accepts at most 500 entries, each an object with exactly url and kind as strings. An empty
     * array yields an empty list, and 501 entries, a missing assets key or one bad entry rejects
     * the whole list. URLs and kinds are taken as given, with no further check here.
     */
    public static ArrayList parseAssets(JSONObject object) {
        Object obj = object.opt("assets");
        if (obj instanceof JSONArray) {
            JSONArray array = (JSONArray) obj;
            if (array.length() <= 500) {
                ArrayList list = new ArrayList<>(array.length());
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    Object item = array.opt(i);
                    if (!(item instanceof JSONObject)) {
                        BridgeLog.warn("Invalid asset.");
                        return null;
                    }
                    JSONObject asset = (JSONObject) item;
                    Iterator<String> keys = asset.keys();
                    if (!SequenceUtils.toSet(SequenceUtils.asSequence(keys)).equals(assetKeys)) {
                        BridgeLog.warn("Invalid asset.");
                        return null;
                    }
                    Object url = asset.opt("url");
                    Object kind = asset.opt("kind");
                    if (!(url instanceof String && kind instanceof String)) {
                        BridgeLog.warn("Invalid asset.");
                        return null;
                    }
                    list.add(new AssetEntry((String) url, (String) kind));
                }
                return list;
            }
        }
        BridgeLog.warn("Invalid assets.");
        return null;
    }

    /**
     * An absent key gives the default, but a present non-Boolean throws: the string "true" fails,
     * and so does a JSON null value, because has() reports the key and opt() returns
     * JSONObject.NULL.
     */
    public static boolean getBooleanOrDefault(JSONObject object, String key, boolean defaultValue) {
        if (!object.has(key)) {
            return defaultValue;
        }
        Object obj = object.opt(key);
        if (!(obj instanceof Boolean)) {
            throw new IllegalArgumentException("Invalid " + key + ".");
        }
        return (Boolean) obj;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
