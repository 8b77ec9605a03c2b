package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.security.keystore.KeyGenParameterSpec;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.webkit.WebView;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigInteger;
import java.net.Socket;
import java.net.URI;
import java.net.URLConnection;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

import javax.security.auth.x500.X500Principal;

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface;
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;
import com.google.gson.JsonIOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One class serves many roles chosen by type. delegate holds a different object per role, and each
 * method casts it, so calling a method meant for another type throws ClassCastException.
 */
public final class ConnectionPool implements WebMessageListenerBoundaryInterface, MediaCodecBufferEnqueuer,
ObjectConstructor, OkHttpExchangeFinder, SplitterStrategy, DataSourceFactory, qu {
    public final int type;
    public Object delegate;


    public ConnectionPool(Resources resources) {
        super();
        this.type = 16;
        // getClass() only fails fast with a NullPointerException on null.
        resources.getClass();
        this.delegate = resources;
    }

    public ConnectionPool(Context context) {
        super();
        this.type = 4;
        this.delegate = context.getSharedPreferences("perfect-signage-app-update-v1", Context.MODE_PRIVATE);
    }

    public ConnectionPool(int type, boolean z) {
        super();
        // delegate stays null until the caller sets it.
        this.type = type;
    }

    public ConnectionPool(int type) {
        super();
        this.type = type;
        switch (this.type) {
            case 11: {
                this.delegate = new LinkedHashMap();
                break;
            }
            case 15: {
                this.delegate = new CharMatcher(17);
                break;
            }
            case 24: {
                this.delegate = new LinkedHashSet();
                break;
            }
            case 28: {
                qb cb = new qb(4, false);
                this.delegate = cb;
                break;
            }
            // Any unlisted type gets an empty CopyOnWriteArrayList.
            default: {
                this.delegate = new CopyOnWriteArrayList();
                break;
            }
        }
    }

    public ConnectionPool(int type, Object delegate) {
        super();
        this.type = type;
        this.delegate = delegate;
    }

    public ConnectionPool(int maxIdle, long keepAlive, TimeUnit timeUnit) {
        super();
        this.type = 12;
        timeUnit.getClass();
        TaskRunner runner = TaskRunner.INSTANCE;
        runner.getClass();
        this.delegate = new RealConnectionPool(runner, maxIdle, keepAlive, timeUnit);
    }

    public ConnectionPool(UUID uuid, int i, byte[] arr, UUID[] arr1) {
        super();
        this.type = 23;
        // Only uuid is stored, and getUuid returns C.UUID_NIL, not this value.
        this.delegate = uuid;
    }


    /**
     * Concatenates the stored ChunkIndex entries in insertion order. Entries with 3 and 2 positions give 5
     * flat positions, with the second entry starting at index 3. An empty map gives empty arrays.
     */
    public final ChunkIndex mergeIndexes() {
        ArrayList sizesList = new ArrayList<>();
        ArrayList offsetsList = new ArrayList<>();
        ArrayList durationsList = new ArrayList<>();
        ArrayList timesList = new ArrayList<>();
        for (ChunkIndex chunkIndex : ((LinkedHashMap<?, ChunkIndex>) this.delegate).values()) {
            sizesList.add(chunkIndex.sizes);
            offsetsList.add(chunkIndex.offsets);
            durationsList.add(chunkIndex.durationsUs);
            timesList.add(chunkIndex.timesUs);
        }

        int[][] sizeArrays = (int[][]) sizesList.toArray(new int[sizesList.size()][]);
        // Summing as a long lets the check catch an int overflow before allocating.
        long longTotal = 0L;
        for (int[] arr : sizeArrays) {
            longTotal += (long) arr.length;
        }
        int totalLength = (int) longTotal;
        Preconditions.checkArgument(longTotal == totalLength, "the total number of elements (%s) in the arrays must fit in an int", longTotal);
        int[] sizes = new int[totalLength];
        int offset = 0;
        for (int[] arr : sizeArrays) {
            System.arraycopy(arr, 0, sizes, offset, arr.length);
            offset += arr.length;
        }

        long[] offsets = Longs.concat((long[][]) offsetsList.toArray(new long[offsetsList.size()][]));
        long[] durationsUs = Longs.concat((long[][]) durationsList.toArray(new long[durationsList.size()][]));
        long[] timesUs = Longs.concat((long[][]) timesList.toArray(new long[timesList.size()][]));
        return new ChunkIndex(sizes, offsets, durationsUs, timesUs);
    }

    /**
     * Exposes only release id, version, state, observation time and error code; errorCode is left
     * out when null.
     */
    public final JSONObject getReleaseStateJson() throws JSONException {
        UpdateRecord record = this.loadUpdateState();
        if (record == null) {
            return null;
        } else {
            return new JSONObject()
                    .put("releaseId", record.releaseId)
                    .put("version", record.version)
                    .put("state", record.state)
                    .put("observedAt", record.observedAt)
                    .putOpt("errorCode", record.errorCode);
        }
    }

    /**
     * When the dispatcher has no handler, the error is logged but not delivered.
     */
    public final void reportAudioSinkError(Exception exception) {
        Log.e("MediaCodecAudioRenderer", "Audio sink error", exception);
        AudioEventDispatcher eventDispatcher = ((MediaCodecAudioRenderer) this.delegate).eventDispatcher;
        Handler handler = eventDispatcher.handler;
        if (handler != null) {
            handler.post(new u4(eventDispatcher, exception, 8));
        }
    }

    /**
     * Returns null when nothing is stored or when any read or check fails, so a partly valid
     * record is never returned.
     */
    public final UpdateRecord loadUpdateState() {
        Object obj;
        String str = ((SharedPreferences) this.delegate).getString("state", null);
        if (str == null) {
            return null;
        } else {
            try {
                JSONObject json = new JSONObject(str);
                String stateString = json.getString("state");
                // An unknown state throws and discards the whole record.
                if (!Keys.setOf(new String[]{"STAGED", "INSTALLING", "SUCCEEDED", "FAILED"}).contains(stateString)) {
                    throw new IllegalArgumentException(("Failed requirement.").toString());
                }
                String mode = json.optString("backend");
                Iterator<InstallMode> it = Arrays.asList(InstallMode.values()).iterator();
                InstallMode forMode;
                // A missing or unrecognised backend falls back to PACKAGE_INSTALLER instead of
                // failing.
                while (true) {
                    if (!it.hasNext()) {
                        forMode = null;
                        break;
                    }
                    forMode = it.next();
                    if (forMode.key.equals(mode)) {
                        break;
                    }
                }
                if (forMode == null) {
                    forMode = InstallMode.PACKAGE_INSTALLER;
                }
                // releaseId, version, sessionId and observedAt are required; getString and getInt
                // throw when they are missing.
                String releaseId = json.getString("releaseId");
                releaseId.getClass();
                String version = json.getString("version");
                version.getClass();
                int sessionId = json.getInt("sessionId");
                stateString.getClass();
                String observedAt = json.getString("observedAt");
                observedAt.getClass();
                String errorCode;
                errorCode = json.optString("errorCode");
                // Optional strings are kept only when they are not blank; otherwise they become
                // null.
                errorCode = !StringUtils.isBlank(errorCode) ? errorCode : null;
                String stagedApkPath;
                stagedApkPath = json.optString("stagedApkPath");
                stagedApkPath = !StringUtils.isBlank(stagedApkPath) ? stagedApkPath : null;
                String stagedApkUri;
                stagedApkUri = json.optString("stagedApkUri");
                stagedApkUri = !StringUtils.isBlank(stagedApkUri) ? stagedApkUri : null;
                String artifactSha256;
                artifactSha256 = json.optString("artifactSha256");
                artifactSha256 = !StringUtils.isBlank(artifactSha256) ? artifactSha256 : null;
                long artifactSizeLong;
                // A missing size reads as -1. Zero or negative sizes become null, so a stored 0
                // comes back as null.
                artifactSizeLong = json.optLong("artifactSizeBytes", -1L);
                Long artifactSizeBytes = artifactSizeLong;
                if (artifactSizeLong <= 0L) {
                    artifactSizeBytes = null;
                }
                String signingIdentitySha256;
                signingIdentitySha256 = json.optString("signingIdentitySha256");
                signingIdentitySha256 = !StringUtils.isBlank(signingIdentitySha256) ? signingIdentitySha256 : null;
                obj = new UpdateRecord(releaseId, version, sessionId, stateString, observedAt, errorCode, forMode, stagedApkPath, stagedApkUri, artifactSha256, artifactSizeBytes, signingIdentitySha256);
            } catch (Throwable e) {
                obj = new FailureResult(e);
            }
            return (UpdateRecord) (obj instanceof FailureResult ? null : obj);
        }
    }

    public final void onSessionEvent(DrmEventDispatcher eventDispatcher) {

    }

    /**
     * useInactive true deletes the inactive slot's key; false deletes the active one.
     */
    public final synchronized boolean resetIdentity(boolean useInactive) throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        return ConnectionPool.deleteKeyAlias(this.getActiveIdentityAlias(useInactive));
    }

    /**
     * Called when an element starts. Guarded cases are skipped once z is set by the 524531317
     * branch.
     */
    public final void onSegmentElement(int id, long contentPosition, long contentSize) throws ParserException {
        MatroskaExtractor extractor = (MatroskaExtractor) this.delegate;
        extractor.j0.getClass();

        switch (id) {
            case 160: {
                extractor.Y = false;
                extractor.Z = 0L;
                break;
            }
            case 174: {
                // A new track starts with -1 and other defaults meaning not set. It copies the
                // current w, so DocType must already have been read.
                MatroskaTrack track = new MatroskaTrack();
                track.width = -1;
                track.height = -1;
                track.bitsPerChannel = -1;
                track.displayWidth = -1;
                track.displayHeight = -1;
                track.displayUnit = 0;
                track.projectionType = -1;
                track.projectionPoseYaw = 0.0F;
                track.projectionPosePitch = 0.0F;
                track.projectionPoseRoll = 0.0F;
                track.projectionData = null;
                track.stereoMode = -1;
                track.hasColorInfo = false;
                track.colorSpace = -1;
                track.colorTransfer = -1;
                track.colorRange = -1;
                track.maxContentLuminance = 1000;
                track.maxFrameAverageLuminance = 200;
                track.primaryRChromaticityX = -1.0F;
                track.primaryRChromaticityY = -1.0F;
                track.primaryGChromaticityX = -1.0F;
                track.primaryGChromaticityY = -1.0F;
                track.primaryBChromaticityX = -1.0F;
                track.primaryBChromaticityY = -1.0F;
                track.whitePointChromaticityX = -1.0F;
                track.whitePointChromaticityY = -1.0F;
                track.maxMasteringLuminance = -1.0F;
                track.minMasteringLuminance = -1.0F;
                track.channelCount = 1;
                track.audioBitDepth = -1;
                track.sampleRate = 8000;
                track.codecDelayNs = 0L;
                track.seekPreRollNs = 0L;
                track.W = false;
                track.flagDefault = true;
                track.language = "eng";
                extractor.y = track;
                track.isWebm = extractor.w;
                break;
            }
            case 183: {
                if (!extractor.z) {
                    extractor.g(id);
                    // Clearing F, G and H here makes the 240 and 241 values keep only their first
                    // occurrence until the next reset.
                    extractor.F = -1;
                    extractor.G = -1L;
                    extractor.H = -1L;
                }
                break;
            }
            case 187: {
                if (!extractor.z) {
                    extractor.g(id);
                    // -9223372036854775807 is the same not-set marker used for Q in onBlockData.
                    extractor.E = -9223372036854775807L;
                }
                break;
            }
            case 19899: {
                extractor.A = -1;
                extractor.B = -1L;
                break;
            }
            case 20533: {
                extractor.h(id);
                extractor.y.hasContentEncryption = true;
                break;
            }
            case 21968: {
                extractor.h(id);
                extractor.y.hasColorInfo = true;
                break;
            }
            case 408125543: {
                long segmentPosition = extractor.s;
                // The first position is recorded. A repeat at the same position is accepted; a
                // different position fails.
                if (segmentPosition != -1L && segmentPosition != contentPosition) {
                    throw ParserException.createForMalformedContainer("Multiple Segment elements not supported", null);
                }
                extractor.s = contentPosition;
                extractor.r = contentSize;
                break;
            }
            case 475249515: {
                if (!extractor.z) {
                    extractor.D = true;
                }
                break;
            }
            case 524531317: {
                if (!extractor.z) {
                    // With d set and K known, only J is set and z stays false. Otherwise j0.setSeekMap runs
                    // and z blocks the guarded cases from then on.
                    if (extractor.d && extractor.K != -1L) {
                        extractor.J = true;
                    } else {
                        extractor.j0.setSeekMap(new Unseekable(extractor.v));
                        extractor.z = true;
                    }
                }
                break;
            }
        }
    }

    public final void onStringElement(String s, int id) throws ParserException {
        MatroskaExtractor extractor = (MatroskaExtractor) this.delegate;
        switch (id) {
            case 134: {
                extractor.h(id);
                extractor.y.codecId = s;
                break;
            }
            case 17026: {
                // w is true only for webm; any DocType other than these two fails.
                if ("webm".equals(s) || "matroska".equals(s)) {
                    extractor.w = s.equals("webm");
                    break;
                } else {
                    throw ParserException.createForMalformedContainer("DocType " + s + " not supported", null);
                }
            }
            case 21358: {
                extractor.h(id);
                extractor.y.name = s;
                break;
            }
            case 2274716: {
                extractor.h(id);
                extractor.y.language = s;
                break;
            }
        }
    }

    /**
     * Key names must match loadUpdateState. putOpt leaves null fields out, and the loader reads
     * them back as null. commit writes synchronously; a failed write throws IllegalStateException.
     */
    public final void saveUpdateState(UpdateRecord state) throws JSONException {
        boolean committed = ((SharedPreferences) this.delegate).edit()
                .putString("state", new JSONObject()
                        .put("releaseId", state.releaseId)
                        .put("version", state.version)
                        .put("sessionId", state.sessionId)
                        .put("state", state.state)
                        .put("observedAt", state.observedAt)
                        .putOpt("errorCode", state.errorCode)
                        .put("backend", state.backend.key)
                        .putOpt("stagedApkPath", state.stagedApkPath)
                        .putOpt("stagedApkUri", state.stagedApkUri)
                        .putOpt("artifactSha256", state.artifactSha256)
                        .putOpt("artifactSizeBytes", state.artifactSizeBytes)
                        .putOpt("signingIdentitySha256", state.signingIdentitySha256).toString())
                .commit();

        if (!committed) {
            BridgeLog.error("App update state could not be persisted.");
        }
    }


    @Override
    public final RealConnection awaitExchange() {
        try {
            IOException err = null;
            while (true) {
                if (((RealRoutePlanner) this.delegate).call.canceled) {
                    Throws.ioException("Canceled");
                    return null;
                }
                try {
                    Plan envelope = ((RealRoutePlanner) this.delegate).plan();
                    // When the object from plan() is not ready, connectTcp() is tried first, and connectTlsEtc()
                    // only when connectTcp() gave neither nextPlan nor throwable. A throwable is thrown; a nextPlan
                    // goes to the front of deferredPlans and is tried next.
                    if (!envelope.isReady()) {
                        ConnectResult result = envelope.connectTcp();
                        boolean pending = result.nextPlan == null && result.throwable == null;
                        if (pending) {
                            result = envelope.connectTlsEtc();
                        }
                        Plan nextPlan = result.nextPlan;
                        Throwable failure = result.throwable;
                        if (failure != null) {
                            throw failure;
                        }
                        if (nextPlan != null) {
                            ((RealRoutePlanner) this.delegate).deferredPlans.addFirst(nextPlan);
                            continue;
                        }
                    }
                    return envelope.handleSuccess();
                } catch (IOException e) {
                    if (err == null) {
                        err = e;
                    } else {
                        StreamUtils.addSuppressed(err, e);
                    }
                    if (!((RealRoutePlanner) this.delegate).hasNext(null)) {
                        throw err;
                    }
                }
            }
        } catch (Throwable thrown) {
            // rethrow lets checked throwables, including the collected IOException, leave a method
            // that declares none.
            throw rethrow(thrown);
        }

    }

    @Override
    public final RealRoutePlanner getPlanner() {
        return (RealRoutePlanner) this.delegate;
    }

    @Override
    public final void waitUntilQueueingComplete() {

    }

    @Override
    public final void setParameters(Bundle bundle) {
        ((MediaCodec) this.delegate).setParameters(bundle);
    }

    @Override
    public final void queueSecureInputBuffer(int index, CryptoInfo info, long presentationTimeUs, int flags) {
        ((MediaCodec) this.delegate).queueSecureInputBuffer(index, 0, info.frameworkCryptoInfo, presentationTimeUs, flags);
    }

    @Override
    public final void queueInputBuffer(int index, int size, long presentationTimeUs, int flags) {
        ((MediaCodec) this.delegate).queueInputBuffer(index, 0, size, presentationTimeUs, flags);
    }

    @Override
    public final void flush() {

    }

    @Override
    public final Object construct() {
        switch (this.type) {
            case 13: {
                Constructor constructor = (Constructor) this.delegate;
                try {
                    // The null argument is an empty varargs array, so no arguments are passed.
                    // Constructor exceptions are unwrapped so their cause is reported.
                    return constructor.newInstance(null);
                } catch (InstantiationException e) {
                    throw new RuntimeException("Failed to invoke " + constructor + " with no args", e);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException("Failed to invoke " + constructor + " with no args", e.getTargetException());
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
            }
            default: {
                Type type = (Type) this.delegate;
                // Only a parameterized type with a class as first argument works: EnumSet<Color>
                // gives EnumSet.noneOf(Color.class). A raw or wildcard type throws JsonIOException.
                if (type instanceof ParameterizedType) {
                    Type innerType = ((ParameterizedType) type).getActualTypeArguments()[0];
                    if (innerType instanceof Class) {
                        return EnumSet.noneOf((Class) innerType);
                    }
                }

                throw new JsonIOException("Invalid EnumSet type: " + type.toString());
            }
        }
    }

    /**
     * The slot from the delegate's invoke() must be 0 or 1, and useInactive picks the other slot. Slot 1 with
     * useInactive true gives the primary alias. Any other value throws IllegalArgumentException
     * through BridgeLog.warn.
     */
    public final String getActiveIdentityAlias(boolean useInactive) {
        Object slotResult = ((Function0) this.delegate).invoke();
        int slot = ((Number) slotResult).intValue();

        if (slot == 0 || slot == 1) {
            int selectedSlot;
            if (useInactive) {
                if (slot == 0) {
                    selectedSlot = 1;
                } else {
                    selectedSlot = 0;
                }
            } else {
                selectedSlot = slot;
            }

            if (selectedSlot == 0) {
                return "perfect_signage_device_identity_v1";
            }
            return "perfect_signage_device_identity_alternate_v1";
        } else {
            BridgeLog.warn("The active identity slot is corrupt.");
            return null;
        }
    }

    public final int getVersion() {
        return 1;
    }

    @Override
    public final Iterator iterator(CharMatcher matcher, CharSequence target) {
        return new SplittingIterator(this, matcher, target, 0);
    }

    public final void onSeekPoint(DrmEventDispatcher eventDispatcher) {

    }

    @Override
    public final String[] getSupportedFeatures() {
        String[] arr = new String[]{
                "WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"
        };
        return arr;
    }

    @Override
    public final DataSource createDataSource() {
        return new nd((CharMatcher) this.delegate);
    }

    @Override
    public final void shutdown() {

    }

    @Override
    public final void start() {

    }

    public final DrmSessionException getTrackState() {
        return (DrmSessionException) this.delegate;
    }

    /**
     * Entries are keyed by the first value of timesUs. An empty timesUs is ignored, and an entry whose first
     * key is already present does not replace the earlier one.
     */
    public final void addCueEntry(ChunkIndex cueIndex) {
        Map map = (LinkedHashMap) this.delegate;
        long[] keys = cueIndex.timesUs;
        if (keys.length > 0 && !map.containsKey(keys[0])) {
            map.put(cueIndex.timesUs[0], cueIndex);
        }
    }

    public final UUID getUuid() {
        return C.UUID_NIL;
    }

    public final CryptoConfig getOptionalFactory() {
        return null;
    }

    /**
     * Only connections whose calls are empty are removed; busy ones stay. pool.cleanupQueue.cancelAll() runs only when no
     * connections remain.
     */
    public final void evictAll() {
        RealConnectionPool pool = (RealConnectionPool) this.delegate;
        Iterator iterator = pool.connections.iterator();
        iterator.getClass();
        while (iterator.hasNext()) {
            RealConnection connection = (RealConnection) iterator.next();
            connection.getClass();
            Socket socketToClose;
            synchronized (connection) {
                // only idle connections are removed
                if (connection.calls.isEmpty()) {
                    iterator.remove();
                    // noNewExchanges is set under the connection's lock, together with the removal.
                    connection.noNewExchanges = true;
                    socketToClose = connection.socket;
                } else {
                    socketToClose = null;
                }
            }
            // The socket is closed after the synchronized block, so closing never runs under the
            // connection's lock.
            if (socketToClose != null) {
                Util.closeQuietly(socketToClose);
            }
        }
        if (pool.connections.isEmpty()) {
            pool.cleanupQueue.cancelAll();
        }
    }

    public final void onIntegerValue(int id, long value) throws ParserException {
        MatroskaExtractor extractor = (MatroskaExtractor) this.delegate;
        switch (id) {
            case 131: {
                extractor.h(id);
                // File values 1, 2, 17 and 33 map to internal codes; anything else becomes -1.
                switch (((int) value)) {
                    case 1:
                        extractor.y.type = 2;
                        break;
                    case 2:
                        extractor.y.type = 1;
                        break;
                    case 17:
                        extractor.y.type = 3;
                        break;
                    case 33:
                        extractor.y.type = 5;
                        break;
                    default:
                        extractor.y.type = -1;
                        break;
                }
                break;
            }
            case 136: {
                extractor.h(id);
                // Only the exact value 1 counts as true.
                extractor.y.flagDefault = value == 1L;
                break;
            }
            case 155: {
                extractor.Q = extractor.n(value);
                break;
            }
            case 159: {
                extractor.h(id);
                extractor.y.channelCount = (int) value;
                break;
            }
            case 176: {
                extractor.h(id);
                extractor.y.width = (int) value;
                break;
            }
            case 179: {
                if (!extractor.z) {
                    extractor.g(id);
                    extractor.E = extractor.n(value);
                }
                break;
            }
            case 186: {
                extractor.h(id);
                extractor.y.height = (int) value;
                break;
            }
            case 215: {
                extractor.h(id);
                extractor.y.number = (int) value;
                break;
            }
            case 231: {
                extractor.M = extractor.n(value);
                break;
            }
            case 238: {
                extractor.X = (int) value;
                break;
            }
            case 240: {
                if (!extractor.z) {
                    extractor.g(id);
                    if (extractor.H == -1L) {
                        extractor.H = value;
                    }
                }
                break;
            }
            case 241: {
                if (!extractor.z) {
                    extractor.g(id);
                    if (extractor.G == -1L) {
                        extractor.G = value;
                    }
                }
                break;
            }
            case 247: {
                if (!extractor.z) {
                    extractor.g(id);
                    extractor.F = (int) value;
                }
                break;
            }
            case 251: {
                // Y is cleared, together with Z, when the 160 element starts.
                extractor.Y = true;
                break;
            }
            case 16871: {
                extractor.h(id);
                extractor.y.blockAddIdType = (int) value;
                break;
            }
            case 16980: {
                if (value != 3L) {
                    throw ParserException.createForMalformedContainer("ContentCompAlgo " + value + " not supported", null);
                }
                break;
            }
            case 17029: {
                // Only read versions 1 and 2 are accepted.
                if (value < 1L || value > 2L) {
                    throw ParserException.createForMalformedContainer("DocTypeReadVersion " + value + " not supported", null);
                }
                break;
            }
            case 17143: {
                if (value != 1L) {
                    throw ParserException.createForMalformedContainer("EBMLReadVersion " + value + " not supported", null);
                }
                break;
            }
            case 18401: {
                if (value != 5L) {
                    throw ParserException.createForMalformedContainer("ContentEncAlgo " + value + " not supported", null);
                }
                break;
            }
            case 18408: {
                if (value != 1L) {
                    throw ParserException.createForMalformedContainer("AESSettingsCipherMode " + value + " not supported", null);
                }
                break;
            }
            case 20529: {
                if (value != 0L) {
                    throw ParserException.createForMalformedContainer("ContentEncodingOrder " + value + " not supported", null);
                }
                break;
            }
            case 20530: {
                if (value != 1L) {
                    throw ParserException.createForMalformedContainer("ContentEncodingScope " + value + " not supported", null);
                }
                break;
            }
            case 21420: {
                // The offset read is relative to s, which is set when the segment element starts;
                // B holds the absolute position.
                extractor.B = value + extractor.s;
                break;
            }
            case 21432: {
                extractor.h(id);
                // Unlisted values leave y.stereoMode unchanged, unlike the 131 mapping, which sets -1. The
                // same holds below for colorRange and projectionType.
                switch (((int) value)) {
                    case 0:
                        extractor.y.stereoMode = 0;
                        break;
                    case 1:
                        extractor.y.stereoMode = 2;
                        break;
                    case 3:
                        extractor.y.stereoMode = 1;
                        break;
                    case 15:
                        extractor.y.stereoMode = 3;
                        break;
                }
                break;
            }
            case 21680: {
                extractor.h(id);
                extractor.y.displayWidth = (int) value;
                break;
            }
            case 21682: {
                extractor.h(id);
                extractor.y.displayUnit = (int) value;
                break;
            }
            case 21690: {
                extractor.h(id);
                extractor.y.displayHeight = (int) value;
                break;
            }
            case 21930: {
                extractor.h(id);
                extractor.y.flagForced = value == 1L;
                break;
            }
            case 21938: {
                extractor.h(id);
                MatroskaTrack track = extractor.y;
                track.hasColorInfo = true;
                track.bitsPerChannel = (int) value;
                break;
            }
            case 21945: {
                extractor.h(id);
                switch (((int) value)) {
                    case 1:
                        extractor.y.colorRange = 2;
                        break;
                    case 2:
                        extractor.y.colorRange = 1;
                        break;
                }
                break;
            }
            case 21946: {
                extractor.h(id);
                // A -1 from ColorInfo keeps the previous value; the same applies to the color space below.
                int colorTransfer = ColorInfo.isoTransferCharacteristicsToColorTransfer((int) value);
                if (colorTransfer != -1) {
                    extractor.y.colorTransfer = colorTransfer;
                }
                break;
            }
            case 21947: {
                extractor.h(id);
                extractor.y.hasColorInfo = true;
                int colorSpace = ColorInfo.isoColorPrimariesToColorSpace((int) value);
                if (colorSpace != -1) {
                    extractor.y.colorSpace = colorSpace;
                }
                break;
            }
            case 21948: {
                extractor.h(id);
                extractor.y.maxContentLuminance = (int) value;
                break;
            }
            case 21949: {
                extractor.h(id);
                extractor.y.maxFrameAverageLuminance = (int) value;
                break;
            }
            case 21998: {
                extractor.h(id);
                extractor.y.maxBlockAdditionId = (int) value;
                break;
            }
            case 22186: {
                extractor.h(id);
                extractor.y.codecDelayNs = value;
                break;
            }
            case 22203: {
                extractor.h(id);
                extractor.y.seekPreRollNs = value;
                break;
            }
            case 25188: {
                extractor.h(id);
                extractor.y.audioBitDepth = (int) value;
                break;
            }
            case 30114: {
                extractor.Z = value;
                break;
            }
            case 30321: {
                extractor.h(id);
                switch (((int) value)) {
                    case 0:
                        extractor.y.projectionType = 0;
                        break;
                    case 1:
                        extractor.y.projectionType = 1;
                        break;
                    case 2:
                        extractor.y.projectionType = 2;
                        break;
                    case 3:
                        extractor.y.projectionType = 3;
                        break;
                }
                break;
            }
            case 2352003: {
                extractor.h(id);
                extractor.y.defaultSampleDurationNs = (int) value;
                break;
            }
            case 2807729: {
                extractor.t = value;
                break;
            }
        }
    }

    /**
     * Deletes both identity entries. It returns true only when both aliases are gone; a thrown
     * exception counts as false, and the second deletion runs even when the first fails.
     */
    public final synchronized boolean deleteBothIdentities() {
        Object primaryResult;
        try {
            primaryResult = ConnectionPool.deleteKeyAlias("perfect_signage_device_identity_v1");
        } catch (Throwable e) {
            primaryResult = new FailureResult(e);
        }

        Boolean primarySuccess = false;

        Boolean isPrimaryValid = (Boolean) (primaryResult instanceof FailureResult ? primarySuccess : primaryResult);
        Object alternateResult;
        try {
            alternateResult = ConnectionPool.deleteKeyAlias("perfect_signage_device_identity_alternate_v1");
        } catch (Throwable e) {
            alternateResult = new FailureResult(e);
        }

        Boolean alternateSuccess = false;

        Boolean isAlternateValid = (Boolean) (alternateResult instanceof FailureResult ? alternateSuccess : alternateResult);
        if (isPrimaryValid && isAlternateValid) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void onPostMessage(WebView view, InvocationHandler messageNative, Uri page_uri, boolean compatMode, InvocationHandler replyPorts) {
        WebMessageBoundaryInterface m_inner_inner = (WebMessageBoundaryInterface) BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebMessageBoundaryInterface.class, messageNative);

        InvocationHandler[] messagePorts = m_inner_inner.getPorts();
        WebMessagePortImpl[] ports = new WebMessagePortImpl[messagePorts.length];
        for (int i = 0; i < messagePorts.length; i++) {
            InvocationHandler messagePort = messagePorts[i];
            WebMessagePortImpl new_m_port = new WebMessagePortImpl();
            new_m_port.boundaryInterface = (WebMessagePortBoundaryInterface) BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebMessagePortBoundaryInterface.class, messagePort);
            ports[i] = new_m_port;
        }

        WebMessageCompat message;
        // Without array-buffer support, the payload is read only as a string through getData.
        if (!FeatureFlags.webMessageArrayBuffer.isSupportedByWebView()) {
            String m_data = m_inner_inner.getData();
            message = new WebMessageCompat(m_data);
        } else {
            WebMessagePayloadBoundaryInterface m_payload = (WebMessagePayloadBoundaryInterface) BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebMessagePayloadBoundaryInterface.class, m_inner_inner.getMessagePayload());
            int m_type = m_payload.getType();
            if (m_type == 0) {
                String m_str_data = m_payload.getAsString();
                message = new WebMessageCompat(m_str_data);
            } else if (m_type != 1) {
                message = null;
            } else {
                byte[] m_array_buffer = m_payload.getAsArrayBuffer();
                message = new WebMessageCompat(m_array_buffer);
            }
        }

        if (message == null) {
            return;
        }

        IsomorphicObjectBoundaryInterface compatMessageReply = (JsReplyProxyBoundaryInterface) BoundaryInterfaceReflectionUtil.castToSuppLibClass(JsReplyProxyBoundaryInterface.class, replyPorts);
        ResultCallback replyProxy = (ResultCallback) compatMessageReply.getOrCreatePeer(() -> new ResultCallback((JsReplyProxyBoundaryInterface) compatMessageReply));
        NativeBridge replyDispatcher = (NativeBridge) this.delegate;
        replyDispatcher.getClass();
        view.getClass();
        page_uri.getClass();
        replyProxy.getClass();
        String origin = page_uri.toString();
        String url = view.getUrl();
        // Requests are accepted only when compatMode is true. The origin must be https on the
        // asset host, on the default port or 443, with no user info, query or fragment and an
        // empty or "/" path. The WebView's current URL must also be on the local asset origin.
        if (compatMode) {
            URI uri = Keys.parseUri(origin);
            if (uri != null) {
                String path = uri.getRawPath();
                if (path == null) {
                    path = "";
                }

                // only the app's own asset origin may call into the native bridge
                if (StringUtils.equalsIgnoreCase(uri.getScheme(), "https") && StringUtils.equalsIgnoreCase(uri.getHost(), "appassets.androidplatform.net")
                        && uri.getUserInfo() == null && (uri.getPort() == -1 || uri.getPort() == 443)
                        && (path.length() == 0 || path.equals("/")) && uri.getRawQuery() == null
                        && uri.getRawFragment() == null && Keys.isLocalPath(url)) {
                    // Array-buffer messages from an accepted origin get INVALID_REQUEST, not
                    // UNTRUSTED_CONTEXT.
                    if (message.type == 0 && message.getData() != null) {
                        String messageStr = message.getData();
                        if (messageStr != null) {
                            handleRequest(replyDispatcher, replyProxy, messageStr);
                            return;
                        }
                        BridgeLog.error("Required value was null.");
                        return;
                    }
                    replyProxy.deliver(NativeBridge.errorResponse(null, "INVALID_REQUEST", "Only JSON string requests are supported."));
                    return;
                }
            }
        }
        replyProxy.deliver(NativeBridge.errorResponse(null, "UNTRUSTED_CONTEXT", "Native request rejected."));
    }

    /**
     * Validates and routes one JSON request. Every reply goes through replyProxy, and errors
     * raised before the id is accepted carry a null id.
     */
    private static void handleRequest(NativeBridge replyDispatcher, ResultCallback replyProxy, String messageStr) {
        byte[] utf8Bytes = messageStr.getBytes(Charsets.UTF_8);
        utf8Bytes.getClass();
        // The limit is on encoded byte length, not characters. It is checked before parsing, so
        // oversize input is never parsed.
        if (utf8Bytes.length > 2200000) {
            replyProxy.deliver(NativeBridge.errorResponse(null, "INVALID_REQUEST", "Native request is too large."));
            return;
        }
        JSONObject request;
        try {
            request = new JSONObject(messageStr);
        } catch (JSONException e) {
            replyProxy.deliver(NativeBridge.errorResponse(null, "INVALID_REQUEST", "Native request must be valid JSON."));
            return;
        }

        String requestId = request.optString("id");
        Regex requestIdValidator = NativeBridge.safeIdPattern;
        requestId.getClass();
        if (!requestIdValidator.matches(requestId)) {
            replyProxy.deliver(NativeBridge.errorResponse(null, "INVALID_REQUEST", "Native request id is invalid."));
            return;
        }
        String methodName = request.optString("method");
        // A params value that is missing or is not a JSON object is treated as an empty object.
        JSONObject paramsObj = request.optJSONObject("params");
        final JSONObject params;
        if (paramsObj == null) {
            params = new JSONObject();
        } else {
            params = paramsObj;
        }

        PurgeQuarantineStore quarantineStore = replyDispatcher.purgeQuarantine;
        boolean blocked;
        synchronized (quarantineStore) {
            if (!quarantineStore.quarantined && !quarantineStore.hasPendingPurge()) {
                blocked = false;
            } else {
                blocked = true;
            }
        }

        // While a purge runs or the quarantine is active, only methods in PurgeAllowlist.METHODS
        // get through.
        if (blocked) {
            Set allowedMethods = PurgeAllowlist.METHODS;
            methodName.getClass();
            if (!PurgeAllowlist.METHODS.contains(methodName)) {
                replyProxy.deliver(NativeBridge.errorResponse(requestId, "PURGE_QUARANTINED",
                        "Native operation is blocked until local purge completes."));
                return;
            }
        }

        Function0 specificTask;
        methodName.getClass();
        switch (methodName) {
            case "cancelMediaCacheStage": {
                StateLock cacheState = replyDispatcher.stateLock;
                synchronized (cacheState) {
                    // Cancellation is acknowledged at once with true; it does not wait for tasks
                    // to stop.
                    cacheState.generation += 1L;
                }
                replyDispatcher.videoCache.cancelPendingStaging();
                replyProxy.deliver(NativeBridge.successResponse(Boolean.TRUE, requestId));
                return;
            }
            case "clearMediaCache": {
                StateLock cacheState = replyDispatcher.stateLock;
                long generation;
                synchronized (cacheState) {
                    // The new generation is recorded as purgeGeneration. While that is non-null,
                    // stageMediaCache is refused with MEDIA_CACHE_PURGE_IN_PROGRESS.
                    cacheState.purgeGeneration = cacheState.generation += 1L;
                    generation = cacheState.generation;
                }
                NativeVideoController videoController = replyDispatcher.videoController;
                videoController.getClass();
                // Playback is stopped before cache tasks are cancelled and the clear is posted.
                NativeVideoController.assertMainThread();
                videoController.stopPlayback();
                replyDispatcher.videoCache.cancelPendingStaging();
                replyDispatcher.postVideoCommand(requestId, replyProxy, new CacheClearTask(replyDispatcher, generation, 1), new DisplayCapabilityTask(replyDispatcher, 0));
                return;
            }
            case "stageMediaCache": {
                ArrayList assetInfoList;
                try {
                    // Arguments are validated before the generation is bumped, so an invalid
                    // request does not cancel a stage already running.
                    assetInfoList = NativeBridge.parseAssets(params);
                } catch (IllegalArgumentException e) {
                    replyProxy.deliver(NativeBridge.errorResponse(requestId, "INVALID_ARGUMENT",
                            "Native request arguments are invalid."));
                    return;
                }

                StateLock cacheState = replyDispatcher.stateLock;
                Long generation;
                synchronized (cacheState) {
                    if ((Long) cacheState.purgeGeneration != null) {
                        generation = null;
                    } else {
                        generation = cacheState.generation += 1L;
                    }
                }

                if (generation == null) {
                    replyProxy.deliver(NativeBridge.errorResponse(requestId, "MEDIA_CACHE_PURGE_IN_PROGRESS",
                            "Native media cache purge is in progress."));
                    return;
                }
                // A new stage cancels earlier stage tasks before posting its own.
                replyDispatcher.videoCache.cancelPendingStaging();
                replyDispatcher.postVideoCommand(requestId, replyProxy, null, new MediaCacheTask(replyDispatcher, generation, assetInfoList, 2));
                return;
            }
            case "cancelAppUpdateStage": {
                AppUpdateController controller = replyDispatcher.appUpdateController;
                controller.closed.set(true);
                controller.tasks.cancelActive();
                replyProxy.deliver(NativeBridge.successResponse(Boolean.TRUE, requestId));
                return;
            }
            case "commitAppUpdate": {
                Object sessionIdValue = params.opt("sessionId");
                Iterator<String> keysIterator = params.keys();
                keysIterator.getClass();
                // params must hold exactly the keys in NativeBridge.sessionKeys, and sessionId
                // must be numeric.
                if (SequenceUtils.toSet(SequenceUtils.asSequence(keysIterator)).equals(NativeBridge.sessionKeys) && sessionIdValue instanceof Number) {
                    Number sessionNumber = (Number) sessionIdValue;
                    // sessionId must be a non-negative whole number that fits an int. 3 and 3.0
                    // pass, 3.5 fails, and 3e10 fails because intValue no longer matches the
                    // double.
                    if (sessionNumber.intValue() >= 0 && sessionNumber.doubleValue() == sessionNumber.intValue()) {
                        replyDispatcher.postCommand(requestId, replyProxy, new DispatchTask(replyDispatcher, sessionNumber, 8));
                        return;
                    }
                }

                replyProxy.deliver(NativeBridge.errorResponse(requestId, "INVALID_ARGUMENT",
                        "Native request arguments are invalid."));
                return;
            }
            case "stageAppUpdate": {
                AppUpdateRequest updateRequest;
                try {
                    updateRequest = NativeBridge.parseAppUpdateRequest(params);
                } catch (IllegalArgumentException e) {
                    replyProxy.deliver(NativeBridge.errorResponse(requestId, "INVALID_ARGUMENT",
                            "Native request arguments are invalid."));
                    return;
                }

                replyDispatcher.postCommand(requestId, replyProxy, new DispatchTask(replyDispatcher, updateRequest, 7));
                return;
            }
            case "getCapabilities": {
                if (params.length() != 0) {
                    replyProxy.deliver(NativeBridge.errorResponse(requestId, "INVALID_ARGUMENT", "Native request arguments are invalid."));
                    return;
                }

                specificTask = new DisplayCapabilityTask(replyDispatcher, 1);
                break;
            }
            case "probeDisplayConnectorCapability": {
                specificTask = new DisplayCommand(replyDispatcher, params, 0);
                break;
            }
            case "executeDisplayDeviceCommand": {
                specificTask = new DisplayCommand(replyDispatcher, params, 1);
                break;
            }
            case "captureScreenshot": {
                // Screenshot capture is posted straight to screenshotCapture, bypassing the closed check
                // and maintenanceExecutor below.
                replyDispatcher.screenshotCapture.onResult(new ScreenshotTask(replyDispatcher, replyProxy, requestId));
                return;
            }
            default: {
                String response;
                try {
                    // Other methods run synchronously on this thread. Their exceptions become
                    // error codes, with UnsupportedOperationException and IllegalArgumentException
                    // matched before the general Exception.
                    response = NativeBridge.successResponse(replyDispatcher.handleMethod(methodName, params), requestId);
                } catch (UnsupportedOperationException e) {
                    response = NativeBridge.errorResponse(requestId, "UNSUPPORTED_METHOD", "Native method is not supported.");
                } catch (IllegalArgumentException e) {
                    response = NativeBridge.errorResponse(requestId, "INVALID_ARGUMENT", "Native request arguments are invalid.");
                } catch (UpdateException e) {
                    response = NativeBridge.errorResponse(requestId, e.code, "Native app update operation failed.");
                } catch (VideoPlaybackException e) {
                    response = NativeBridge.errorResponse(requestId, e.code, "Native video playback failed.");
                } catch (Exception e) {
                    // Only the exception class name is logged, not its message.
                    Log.e("SignageNativeBridge",
                            "Native method failed: " + methodName + " (" + e.getClass().getSimpleName() + ")");
                    response = NativeBridge.errorResponse(requestId, "NATIVE_FAILURE", "Native operation failed.");
                }
                replyProxy.deliver(response);
                return;
            }
        }

        // Only getCapabilities and the two display methods reach this point.
        if (replyDispatcher.closed.get()) {
            replyProxy.deliver(NativeBridge.errorResponse(requestId, "NATIVE_CLOSED", "Native bridge is unavailable."));
            return;
        }

        try {
            replyDispatcher.maintenanceExecutor.execute(new CommandRunnable(replyDispatcher, requestId, specificTask, methodName, replyProxy));
        } catch (RejectedExecutionException e) {
            // A rejecting executor gets the same NATIVE_CLOSED reply as a closed bridge.
            replyProxy.deliver(NativeBridge.errorResponse(requestId, "NATIVE_CLOSED", "Native bridge is unavailable."));
        }
    }

    public final void onBlockData(int id, int contentSize, ExtractorInput input) throws ParserException {
        MatroskaExtractor extractor = (MatroskaExtractor) this.delegate;
        VarintReader scratchVint = extractor.b;
        SparseArray tracks = extractor.c;
        ParsableByteArray blockTrackNumberLengthHolder = extractor.k;
        ParsableByteArray blockHeader = extractor.i;

        // Block reading is resumable state kept on the extractor. O is 0 before the track number,
        // 1 before the header and 2 while samples are read, with R counting finished samples. O
        // returns to 0 once the block is finished or skipped.
        if (id == 161 || id == 163) {
            if (extractor.O == 0) {
                extractor.U = (int) scratchVint.readUnsignedVarint(input, false, true, 8);
                extractor.V = scratchVint.length;
                extractor.Q = -9223372036854775807L;
                extractor.O = 1;
                blockHeader.J(0);
            }

            MatroskaTrack track = (MatroskaTrack) tracks.get(extractor.U);
            if (track == null) {
                // Blocks for a track number not in the track table are skipped whole. The V bytes
                // of the track-number varint were already consumed, so only contentSize - V
                // remain.
                input.skipFully(contentSize - extractor.V);
                extractor.O = 0;
                return;
            }
            track.output.getClass();

            // State 1 reads the 3-byte header after the track number: a 2-byte timecode, then a
            // flag byte. Bits 1 and 2 of the flag byte select the lacing: 0 none, 1 Xiph, 2 fixed,
            // 3 EBML.
            if (extractor.O == 1) {
                extractor.l(input, 3);
                int lacing = (blockHeader.a[2] & 6) >> 1;
                if (lacing == 0) {
                    extractor.S = 1;
                    int[] sizes = extractor.T;
                    if (sizes == null) {
                        sizes = new int[1];
                    } else if (sizes.length < 1) {
                        sizes = new int[Math.max(sizes.length * 2, 1)];
                    }
                    extractor.T = sizes;
                    // Without lacing the block holds one sample that fills the rest. contentSize
                    // 100 with a 1-byte track number gives 100 - 1 - 3 = 96 bytes.
                    sizes[0] = contentSize - extractor.V - 3;
                } else {
                    extractor.l(input, 4);
                    // The fourth byte stores the sample count minus one, so a laced block carries
                    // 1 to 256 samples.
                    int lacingSampleCount = (blockHeader.a[3] & 0xff) + 1;
                    extractor.S = lacingSampleCount;
                    int[] sizes = extractor.T;
                    if (sizes == null) {
                        sizes = new int[lacingSampleCount];
                    } else if (sizes.length < lacingSampleCount) {
                        // The sizes array is reused across blocks and only grows, at least
                        // doubling. It can be longer than S, and only the first S entries are
                        // meaningful.
                        sizes = new int[Math.max(sizes.length * 2, lacingSampleCount)];
                    }
                    extractor.T = sizes;
                    if (lacing == 2) {
                        // fixed-size lacing
                        int lacedSize = contentSize - extractor.V - 4;
                        int sampleCount = extractor.S;
                        // Integer division drops the remainder. 95 laced bytes over 2 samples
                        // gives 47 each, and the leftover byte is assigned to no sample.
                        Arrays.fill(sizes, 0, sampleCount, lacedSize / sampleCount);
                    } else if (lacing == 1) {
                        // Xiph lacing: sizes are sums of bytes until one is below 255
                        int sampleIndex = 0;
                        int totalSize = 0;
                        int headerOffset = 4;
                        int lastIndex;
                        int[] sampleSizes;
                        while (true) {
                            lastIndex = extractor.S - 1;
                            sampleSizes = extractor.T;
                            if (sampleIndex >= lastIndex) {
                                break;
                            }
                            sampleSizes[sampleIndex] = 0;
                            while (true) {
                                int nextOffset = headerOffset + 1;
                                extractor.l(input, nextOffset);
                                // Size bytes 255, 255, 10 give a sample of 520 bytes and consume
                                // three header bytes.
                                int byteValue = blockHeader.a[headerOffset] & 0xff;
                                int sampleSize = extractor.T[sampleIndex] += byteValue;
                                if (byteValue != 255) {
                                    totalSize += sampleSize;
                                    sampleIndex++;
                                    headerOffset = nextOffset;
                                    break;
                                }
                                headerOffset = nextOffset;
                            }
                        }
                        // The last sample has no stored size. It takes whatever the block holds
                        // after the header and the earlier samples.
                        sampleSizes[lastIndex] = contentSize - extractor.V - headerOffset - totalSize;
                    } else {
                        if (lacing != 3) {
                            throw ParserException.createForMalformedContainer("Unexpected lacing value: " + lacing, null);
                        }

                        // EBML lacing: first size is a varint, later ones are signed differences
                        int sampleIndex = 0;
                        int totalSize = 0;
                        int headerOffset = 4;
                        int lastIndex;
                        int[] sampleSizes;
                        while (true) {
                            lastIndex = extractor.S - 1;
                            sampleSizes = extractor.T;
                            if (sampleIndex >= lastIndex) {
                                break;
                            }
                            sampleSizes[sampleIndex] = 0;
                            int readOffset = headerOffset + 1;
                            extractor.l(input, readOffset);
                            // A zero first byte has no length-marker bit, so no varint length can
                            // be derived from it.
                            if (blockHeader.a[headerOffset] == 0) {
                                throw ParserException.createForMalformedContainer("No valid varint length mask found", null);
                            }
                            int maskIndex = 0;
                            int nextOffset;
                            long readValue;
                            while (true) {
                                if (maskIndex >= 8) {
                                    readValue = 0L;
                                    nextOffset = readOffset;
                                    break;
                                }
                                // The position of the highest set bit gives the varint length: bit
                                // 7 means 1 byte, bit 6 means 2 bytes, and so on up to 8.
                                int lengthMask = 1 << 7 - maskIndex;
                                if ((blockHeader.a[headerOffset] & lengthMask) == 0) {
                                    maskIndex++;
                                    continue;
                                }
                                nextOffset = readOffset + maskIndex;
                                extractor.l(input, nextOffset);
                                readValue = ~lengthMask & (blockHeader.a[headerOffset] & 0xff);
                                for (; readOffset < nextOffset; readOffset++) {
                                    readValue = readValue << 8 | blockHeader.a[readOffset] & 0xff;
                                }
                                if (sampleIndex > 0) {
                                    // Differences are stored with a bias of 2^(7n-1) - 1 for an
                                    // n-byte varint, with n = maskIndex + 1. The single byte 0xBF
                                    // reads 63 and means a difference of 0; 0x80 means -63.
                                    readValue -= (1L << maskIndex * 7 + 6) - 1L;
                                }
                                break;
                            }
                            // A size must fit an int before it is accumulated, because T holds
                            // ints.
                            if (readValue < -2147483648L || readValue > 2147483647L) {
                                throw ParserException.createForMalformedContainer("EBML lacing sample size out of range.", null);
                            }
                            int sampleSize = (int) readValue;
                            int[] currentSizes = extractor.T;
                            if (sampleIndex != 0) {
                                // After the first sample, each value is a difference from the
                                // previous sample's size.
                                sampleSize += currentSizes[sampleIndex - 1];
                            }
                            currentSizes[sampleIndex] = sampleSize;
                            totalSize += sampleSize;
                            sampleIndex++;
                            headerOffset = nextOffset;
                        }
                        sampleSizes[lastIndex] = contentSize - extractor.V - headerOffset - totalSize;
                    }
                }

                byte[] header = blockHeader.a;
                // header[0] is sign-extended, so the timecode is a signed 16-bit offset (-32768 to
                // 32767). It is converted through n() and then added to the cluster time M.
                int timecodeHigh = header[0] << 8;
                int timecode = header[1] & 0xff | timecodeHigh;
                long clusterTimeUs = extractor.M;
                extractor.P = extractor.n(timecode) + clusterTimeUs;
                // W is 1 when track.type is 1, or when this is id 163 with the top bit of the flag
                // byte set. For id 161 only track.type decides.
                extractor.W = track.type != 1 && (id != 163 || (blockHeader.a[2] & 0x80) != 128) ? 0 : 1;
                extractor.O = 2;
                extractor.R = 0;
            }

            // For id 163 each sample is read and committed at once, and the block ends here.
            if (id == 163) {
                while (true) {
                    int sampleIndex = extractor.R;
                    if (sampleIndex >= extractor.S) {
                        break;
                    }
                    int sampleSize = extractor.o(input, track, extractor.T[sampleIndex], false);
                    long blockTimeUs = extractor.P;
                    // Laced samples get evenly spaced times: sample R lies R * track.defaultSampleDurationNs / 1000
                    // after the block time.
                    extractor.i(track, extractor.R * track.defaultSampleDurationNs / 1000 + blockTimeUs, extractor.W, sampleSize, 0);
                    extractor.R++;
                }
                extractor.O = 0;
                return;
            }
            // For id 161 the sizes are replaced by what o() reports, and O stays 2 so later
            // elements such as 165 still see this block. No sample is committed here.
            while (true) {
                int sampleIndex = extractor.R;
                if (sampleIndex >= extractor.S) {
                    return;
                }
                int[] sizes = extractor.T;
                sizes[sampleIndex] = extractor.o(input, track, sizes[sampleIndex], true);
                extractor.R++;
            }
        }

        switch (id) {
            case 165: {
                // Additional data is read only while a block is in progress. Add id 4 on a V_VP9
                // track is kept in p; anything else is skipped.
                if (extractor.O == 2) {
                    MatroskaTrack track = (MatroskaTrack) tracks.get(extractor.U);
                    int blockAddId = extractor.X;
                    ParsableByteArray scratch = extractor.p;
                    if (blockAddId == 4 && "V_VP9".equals(track.codecId)) {
                        scratch.J(contentSize);
                        input.readFully(scratch.a, 0, contentSize);
                        return;
                    }
                    input.skipFully(contentSize);
                }
                break;
            }
            case 16877: {
                extractor.h(id);
                MatroskaTrack track = extractor.y;
                int codecId = track.blockAddIdType;
                // Only these two codec ids keep the payload; any other value is skipped.
                if (codecId != 1685485123 && codecId != 1685480259) {
                    input.skipFully(contentSize);
                    return;
                }
                input.readFully(track.dolbyVisionConfigBytes = new byte[contentSize], 0, contentSize);
                break;
            }
            case 16981: {
                extractor.h(id);
                input.readFully(extractor.y.sampleStrippedBytes = new byte[contentSize], 0, contentSize);
                break;
            }
            case 18402: {
                byte[] encryptionKey = new byte[contentSize];
                input.readFully(encryptionKey, 0, contentSize);
                extractor.h(id);
                extractor.y.cryptoData = new CryptoData(1, 0, 0, encryptionKey);
                break;
            }
            case 21419: {
                // The value is right-aligned in a 4-byte buffer that is zeroed first. Bytes 12 34
                // become 00 00 12 34 and read back as 0x1234. A contentSize above 4 gives a
                // negative offset.
                Arrays.fill(blockTrackNumberLengthHolder.a, (byte) 0);
                input.readFully(blockTrackNumberLengthHolder.a, 4 - contentSize, contentSize);
                blockTrackNumberLengthHolder.M(0);
                extractor.A = (int) blockTrackNumberLengthHolder.B();
                break;
            }
            case 25506: {
                extractor.h(id);
                input.readFully(extractor.y.codecPrivate = new byte[contentSize], 0, contentSize);
                break;
            }
            case 30322: {
                extractor.h(id);
                input.readFully(extractor.y.projectionData = new byte[contentSize], 0, contentSize);
                break;
            }
            default: {
                // Any other binary id reaching this handler is an error rather than being skipped.
                throw ParserException.createForMalformedContainer("Unexpected id: " + id, null);
            }
        }

    }

    /**
     * Returns the stored pair when alias holds a private key whose certificate key is EC.
     * Otherwise it throws when create is false. When create is true, any other entry under alias
     * is deleted and a new pair is generated. The lock is this instance's monitor only.
     */
    public final synchronized KeyPair getOrCreateKeyPair(String alias, boolean create) throws IOException, InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableEntryException, CertificateException {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        KeyStore.PrivateKeyEntry privateKeyEntry;
        keyStore.load(null);
        KeyStore.Entry entry = keyStore.getEntry(alias, null);
        if (entry instanceof KeyStore.PrivateKeyEntry) {
            privateKeyEntry = (KeyStore.PrivateKeyEntry) entry;
        } else {
            privateKeyEntry = null;
        }

        if (privateKeyEntry != null && privateKeyEntry.getCertificate().getPublicKey() instanceof ECPublicKey) {
            return new KeyPair(privateKeyEntry.getCertificate().getPublicKey(), privateKeyEntry.getPrivateKey());
        }

        if (create) {
            if (keyStore.containsAlias(alias)) {
                keyStore.deleteEntry(alias);
            }

            Date notBefore = new Date();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(notBefore);
            calendar.add(1, 25);  // 25 years validity
            Date notAfter = calendar.getTime();

            KeyPairGenerator keyGen = KeyPairGenerator.getInstance("EC", "AndroidKeyStore");
            // Purposes 12 are sign (4) and verify (8). No user authentication is required, and the
            // certificate has serial 1 and runs 25 years from now.
            KeyGenParameterSpec keySpec = (new KeyGenParameterSpec.Builder(alias, 12))
                    .setAlgorithmParameterSpec(new ECGenParameterSpec("secp256r1"))
                    .setDigests("SHA-256")
                    .setUserAuthenticationRequired(false)
                    .setCertificateSubject(new X500Principal("CN=Example Kiosk Android TV"))
                    .setCertificateSerialNumber(BigInteger.ONE)
                    .setCertificateNotBefore(notBefore)
                    .setCertificateNotAfter(notAfter)
                    .build();
            keySpec.getClass();

            keyGen.initialize(keySpec);
            KeyPair keyPair = keyGen.generateKeyPair();
            keyPair.getClass();
            return keyPair;
        } else {
            throw new IllegalStateException("The bound Android Keystore identity is missing or invalid.");
        }
    }

    /**
     * Combines the language and the role flags. When both are empty, the label is used, or "" if that is
     * empty too.
     */
    public final String formatTrackLabel(TrackFormat trackState) {
        String trackLang = trackState.language;
        String fallbackLabel = trackState.label;
        String languageLabel;

        // Empty tags and "und" give no language part.
        if (!TextUtils.isEmpty(trackLang) && !"und".equals(trackLang)) {
            Locale trackLocale = Locale.forLanguageTag(trackLang);
            String utilMarker = MathUtils.TAG;
            Locale displayLocale = Locale.getDefault(Locale.Category.DISPLAY);
            languageLabel = trackLocale.getDisplayName(displayLocale);
            if (!TextUtils.isEmpty(languageLabel)) {
                try {
                    // Only the first code point is upper-cased in the display locale, so
                    // "français" becomes "Français" and a surrogate pair is never split.
                    int firstCodePointEnd = languageLabel.offsetByCodePoints(0, 1);
                    languageLabel = languageLabel.substring(0, firstCodePointEnd).toUpperCase(displayLocale)
                            + languageLabel.substring(firstCodePointEnd);
                } catch (IndexOutOfBoundsException e) {
                    // keep the display name as it is
                }
            } else {
                languageLabel = "";
            }
        } else {
            languageLabel = "";
        }

        String label = joinNonEmpty(languageLabel, buildFlagsLabel(trackState));
        return TextUtils.isEmpty(label) ? TextUtils.isEmpty(fallbackLabel) ? "" : fallbackLabel : label;
    }

    public final String buildFlagsLabel(TrackFormat trackState) {
        Resources r = (Resources) this.delegate;
        int flags = trackState.roleFlags;
        String label;
        if ((flags & 2) != 0) {
            label = r.getString(2131492906);
        } else {
            label = "";
        }
        if ((flags & 4) != 0) {
            label = this.joinNonEmpty(label, r.getString(2131492909));
        }
        if ((flags & 8) != 0) {
            label = this.joinNonEmpty(label, r.getString(2131492908));
        }
        // 1088 is 64 | 1024; either bit adds the same label.
        if ((flags & 1088) != 0) {
            return this.joinNonEmpty(label, r.getString(2131492907));
        }
        return label;
    }

    /**
     * Empty parts are skipped, and later parts are joined through the two-argument format
     * resource. A null part throws.
     */
    public final String joinNonEmpty(String... parts) {
        String s = "";
        for (String part : parts) {
            if (!part.isEmpty()) {
                if (TextUtils.isEmpty(s)) {
                    s = part;
                } else {
                    s = ((Resources) this.delegate).getString(2131492902, s, part);
                }
            }
        }
        return s;
    }

    /**
     * The cast is unchecked, so any Throwable is thrown unchanged while callers see
     * RuntimeException. It never returns; the return type only lets callers write throw
     * rethrow(x).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
        throw (T) x;
    }

    /**
     * Returns true when the alias is absent afterwards, including when it never existed.
     */
    public static boolean deleteKeyAlias(String alias) throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
        ks.load(null);
        boolean absent;
        if (ks.containsAlias(alias)) {
            ks.deleteEntry(alias);
        }
        if (!ks.containsAlias(alias)) {
            absent = true;
        } else {
            absent = false;
        }
        return absent;
    }

    /**
     * Type 5: serves an APK asset by its path below the asset root, typed by guessMimeType. An
     * asset that cannot be opened gives a response without data.
     */
    public final android.webkit.WebResourceResponse handle(String assetPath) {
        try {
            java.io.InputStream stream = ((Context) this.delegate).getAssets().open(assetPath, android.content.res.AssetManager.ACCESS_STREAMING);
            return new android.webkit.WebResourceResponse(guessMimeType(assetPath), null, stream);
        } catch (IOException e) {
            Log.e("WebViewAssetLoader", "Error opening asset path: " + assetPath, e);
            return new android.webkit.WebResourceResponse(null, null, null);
        }
    }

    /**
     * The platform lookup runs first, and the extension list only fills gaps. The result is never
     * null: no dot, an unknown extension or a trailing dot give text/plain.
     */
    public static String guessMimeType(String fileName) {
        String guessedType = URLConnection.guessContentTypeFromName(fileName);
        if (guessedType == null) {
            int dotIndex = fileName.lastIndexOf('.');
            if (dotIndex != -1) {
                // Only the text after the last dot counts, so "a.tar.gz" is looked up as "gz".
                String ext = fileName.substring(dotIndex + 1).toLowerCase();
                switch (ext) {
                    case "apng":
                        guessedType = "image/apng"; break;
                    case "bmp":
                        guessedType = "image/bmp"; break;
                    case "css":
                        guessedType = "text/css"; break;
                    case "ehtml":
                    case "htm":
                    case "html":
                    case "shtm":
                    case "shtml":
                        guessedType = "text/html"; break;
                    case "flac":
                        guessedType = "audio/flac"; break;
                    case "gif":
                        guessedType = "image/gif"; break;
                    case "gz":
                    case "tgz":
                        guessedType = "application/gzip"; break;
                    case "ico":
                        guessedType = "image/x-icon"; break;
                    case "jfif":
                    case "jpeg":
                    case "jpg":
                    case "pjp":
                    case "pjpeg":
                        guessedType = "image/jpeg"; break;
                    case "js":
                    case "mjs":
                        guessedType = "text/javascript"; break;
                    case "json":
                        guessedType = "application/json"; break;
                    case "m4a":
                        guessedType = "audio/x-m4a"; break;
                    case "m4v":
                    case "mp4":
                        guessedType = "video/mp4"; break;
                    case "mhtml":
                    case "mht":
                        guessedType = "multipart/related"; break;
                    case "mp3":
                        guessedType = "audio/mpeg"; break;
                    case "mpeg":
                    case "mpg":
                        guessedType = "video/mpeg"; break;
                    case "oga":
                    case "ogg":
                    case "opus":
                        guessedType = "audio/ogg"; break;
                    case "ogm":
                    case "ogv":
                        guessedType = "video/ogg"; break;
                    case "pdf":
                        guessedType = "application/pdf"; break;
                    case "png":
                        guessedType = "image/png"; break;
                    case "svg":
                    case "svgz":
                        guessedType = "image/svg+xml"; break;
                    case "tif":
                    case "tiff":
                        guessedType = "image/tiff"; break;
                    case "wasm":
                        guessedType = "application/wasm"; break;
                    case "wav":
                        guessedType = "audio/wav"; break;
                    case "webm":
                        guessedType = "video/webm"; break;
                    case "webp":
                        guessedType = "image/webp"; break;
                    case "woff":
                        guessedType = "application/font-woff"; break;
                    case "xht":
                    case "xhtm":
                    case "xhtml":
                        guessedType = "application/xhtml+xml"; break;
                    case "xml":
                        guessedType = "text/xml"; break;
                    case "zip":
                        guessedType = "application/zip"; break;
                    default:
                        guessedType = null;
                }
            } else {
                guessedType = null;
            }
        }
        if (guessedType == null) {
            guessedType = "text/plain";
        }
        return guessedType;
    }

    /**
     * True only when neither alias exists; any keystore failure yields false.
     */
    public final synchronized boolean isNoIdentityStored() {
        Object result;
        try {
            KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
            ks.load(null);
            result = Boolean.valueOf(!ks.containsAlias("perfect_signage_device_identity_v1") && !ks.containsAlias("perfect_signage_device_identity_alternate_v1"));
        } catch (Throwable e) {
            result = new FailureResult(e);
        }
        Boolean fallback = false;
        return ((Boolean) (result instanceof FailureResult ? fallback : result)).booleanValue();
    }
}
