/*
 * Routes callbacks from several subsystems through one task object: playback load and format
 * events, codec scoring, HTTP/2 stream and settings handling, app-update staging and acceptance,
 * and a pass-through for a seven-argument query. The first constructor fills first, second and
 * kind, which serve accept, getScore, both listener-style invoke overloads and invoke(); the
 * second fills the load-event fields that only run() reads. In invoke(), kind picks the branch,
 * and case 3 schedules a new kind-4 task so that the settings callback runs later on the
 * connection's task queue. Every throwable from invoke() leaves through sneakyThrow without being
 * wrapped.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.util.Pair;

import java.io.File;
import java.io.IOException;
import java.time.Instant;
import java.util.UUID;

import org.json.JSONObject;

/**
 * One class backs several callback interfaces. Only invoke() looks at kind; the other methods cast
 * first and second to the types they expect, so each instance must be built with the pair that
 * matches the method it will serve.
 */
public final class DispatchTask implements IterationFinishedEvent, Callback, Consumer, Function0, ScoreProvider, Runnable {

    /**
     * Chooses the branch in invoke(): 2, 3, 4, 7 and 8 have their own cases, and any other value,
     * including the -1 set by the load-event constructor, reaches the default branch.
     */
    public final int kind;
    /**
     * Meaning depends on kind or on the interface method being served, and each method casts it to
     * the type it expects.
     */
    public final Object first;
    public final Object second;
    public final EventForwarder owner;
    /**
     * Holds the window index as an Integer in first and the period id in second, which run()
     * unpacks in that order.
     */
    public final Pair entry;
    public final LoadInfo listener;
    public final LoadData callback;
    public final int position;

    /**
     * Leaves every load-event field null or zero, so run() can only be used on instances from the
     * other constructor.
     */
    public DispatchTask(Object o, Object o1, int i) {
        kind = i;
        first = o;
        second = o1;
        owner = null;
        entry = null;
        listener = null;
        callback = null;
        position = 0;
    }

    /**
     * Sets kind to -1 and leaves first and second null, so only run() has the data it needs.
     */
    public DispatchTask(EventForwarder headerTableListener, Pair pair, LoadInfo listener, LoadData callback, int index) {
        this.owner = headerTableListener;
        this.entry = pair;
        this.listener = listener;
        this.callback = callback;
        this.position = index;
        kind = -1;
        first = null;
        second = null;
    }

    @Override
    public final void run() {
        // Reaches the relay through the owner's source at call time rather than capturing it at
        // construction.
        EventRelay relay = owner.source.relay;
        Pair pair = this.entry;
        relay.onLoad((Integer) pair.first, (PeriodId) pair.second, listener, callback, position);
    }

    @Override
    public void accept(Object o) {
        // Notifies the given listener of a downstream format change using the dispatcher's window
        // index and period id.
        SourceDispatcher dispatcher = (SourceDispatcher) first;
        LoadData task = (LoadData) second;
        ((SourceListener) o).onDownstreamFormatChanged(dispatcher.windowIndex, dispatcher.periodId, task);
    }

    @Override
    public int getScore(Object o) {
        // 1 when the codec handles the format's MIME type and supports the format, else 0
        Context context = (Context) first;
        // The codec passed in is the candidate; the context and format were bound at construction.
        TrackFormat format = (TrackFormat) second;
        CodecInfo codec = (CodecInfo) o;
        String mimeType = codec.mimeType;
        // Either the exact MIME type or the alternative returned by CodecSupport counts as a
        // match, and both support checks must also pass; for example, a matching type on a codec
        // that fails isCompatible scores 0.
        return (mimeType.equals(format.mimeType) || mimeType.equals(CodecSupport.alternativeMimeType(format))) && codec.isFormatSupported(context, format, false) && codec.isCompatible(format) ? 1 : 0;
    }

    @Override
    public void invoke(Object o, SparseFlags flags) {
        // Wraps the flags together with the collector's event data in a Payload and hands it to
        // the metrics listener with the player.
        EventCollector collector = (EventCollector) first;
        Player player = (Player) second;
        PlaybackListener listener = (PlaybackListener) o;
        Payload events = new Payload(flags, collector.eventData);
        ((MetricsListener) listener).onEvents(player, events);
    }

    @Override
    public void invoke(Object o) {
        // stores the pending format update in the slot that matches the task's type
        EventTime host = (EventTime) first;
        LoadData task = (LoadData) second;
        // The getClass calls in this method throw on null, acting as non-null checks before the
        // fields are used.
        MetricsListener listener = (MetricsListener) (PlaybackListener) o;
        listener.getClass();
        PeriodId periodId = host.periodId;
        // Events without a period id are dropped before any session lookup.
        if (periodId == null) {
            return;
        }
        TrackFormat format = task.format;
        format.getClass();
        SessionManager sessionManager = listener.sessionManager;
        Timeline timeline = host.timeline;
        periodId.getClass();
        // Resolves the session from the event's timeline and period, so the stored update carries
        // the session id rather than the period.
        String sessionId = sessionManager.sessionFor(timeline, periodId);
        Payload update = new Payload(format, sessionId, 20);
        // Types 0 and 2 both land in pendingPrimary, 1 in pendingSecondary and 3 in
        // pendingTertiary; any other type returns without storing anything.
        int type = task.type;
        if (type != 0) {
            if (type == 1) {
                listener.pendingSecondary = update;
                return;
            }
            if (type != 2) {
                if (type == 3) {
                    listener.pendingTertiary = update;
                    return;
                }
                return;
            }
        }
        listener.pendingPrimary = update;
    }

    @Override
    public Object invoke() {
        try {
            switch (kind) {
                case 2: {
                    // hands a new stream to the connection listener
                    Http2Connection connection = (Http2Connection) first;
                    Http2Stream stream = (Http2Stream) second;
                    try {
                        connection.listener.onStream(stream);
                    } catch (IOException e) {
                        Platform platform = Platform.get();
                        // A listener failure is logged at level 4 with the connection name, then
                        // the stream is closed with PROTOCOL_ERROR; a failure while closing is
                        // ignored.
                        platform.log("Http2Connection.Listener failure for " + connection.connectionName, 4, e);
                        try {
                            stream.close(ErrorCode.PROTOCOL_ERROR, e);
                        } catch (IOException ignored) {
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 3: {
                    // merges the peer's new settings and widens the open streams' windows by the change
                    Payload payload = (Payload) first;
                    Settings settings = (Settings) second;
                    ObjectRef ref = new ObjectRef();
                    Http2Connection connection = (Http2Connection) payload.target;
                    Http2Stream[] openStreams;
                    long delta;
                    // Takes the writer lock before the connection lock and holds the writer lock
                    // until the new settings have been written.
                    synchronized (connection.writer) {
                        synchronized (connection) {
                            Settings oldSettings = connection.peerSettings;
                            Settings merged = new Settings(7, '\0');
                            int id;
                            oldSettings.getClass();
                            // Copies each of the ten setting ids whose bit is set in the old mask,
                            // then the second loop overlays the peer's new values, so new values
                            // win and unset ids keep their old ones.
                            for (id = 0; id < 10; id++) {
                                if ((1 << id & oldSettings.set) != 0) {
                                    merged.put(id, ((int[]) oldSettings.values)[id]);
                                }
                            }
                            for (id = 0; id < 10; id++) {
                                if ((1 << id & settings.set) != 0) {
                                    merged.put(id, ((int[]) settings.values)[id]);
                                }
                            }
                            ref.element = merged;
                            // For example, an old window of 65535 and a new one of 131070 give a
                            // delta of 65535; a shrinking window gives a negative delta.
                            delta = (long) merged.windowSize() - oldSettings.windowSize();
                            // Takes a snapshot of open streams only when the window changed, so
                            // the loop below can adjust them after the connection lock is
                            // released.
                            openStreams = delta == 0L || connection.streams.isEmpty() ? null : (Http2Stream[]) connection.streams.values().toArray(new Http2Stream[0]);
                            Settings newSettings = (Settings) ref.element;
                            newSettings.getClass();
                            connection.peerSettings = newSettings;
                            // Queues a kind-4 task sharing the same ref, so the listener sees the
                            // merged settings outside these locks.
                            connection.taskQueue.execute(connection.connectionName + " onSettings", new DispatchTask(connection, ref, 4));
                        }
                        try {
                            connection.writer.applySettings((Settings) ref.element);
                        } catch (IOException e2) {
                            ErrorCode protocolError = ErrorCode.PROTOCOL_ERROR;
                            // A failed settings write closes the whole connection with
                            // PROTOCOL_ERROR for both error codes.
                            connection.close(protocolError, protocolError, e2);
                        }
                    }
                    if (openStreams != null) {
                        for (Http2Stream stream : openStreams) {
                            synchronized (stream) {
                                // Each stream's send window moves by the same delta; waiting
                                // threads are woken only when it grows.
                                stream.sendWindow += delta;
                                if (delta > 0L) {
                                    stream.notifyAll();
                                }
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 4: {
                    // notifies the connection listener of the applied settings
                    Http2Connection connection = (Http2Connection) first;
                    ObjectRef ref = (ObjectRef) second;
                    // Runs from the task queued by case 3, reading the merged settings from the
                    // shared ref.
                    connection.listener.onSettings(connection, (Settings) ref.element);
                    return Unit.INSTANCE;
                }
                case 7: {
                    // downloads, verifies and stages an app update, cleaning up after failures
                    NativeBridge bridge = (NativeBridge) first;
                    AppUpdateRequest request = (AppUpdateRequest) second;
                    AppUpdateController controller = bridge.appUpdateController;
                    controller.getClass();
                    // The whole staging sequence runs under the controller lock, and every path
                    // through it returns or throws, so control never falls into case 8.
                    synchronized (controller.lock) {
                        InstallMode currentMode = controller.modeSnapshot();
                        // Clears the closed flag before the download, whose cancellation action
                        // wraps that same flag.
                        controller.closed.set(false);
                        AppUpdateRequest normalized = UpdateRequests.normalize(request);
                        controller.reconcileInstall();
                        UpdateRecord existing = controller.findExistingRecord(normalized, currentMode);
                        // An existing record that matches the normalized request is returned as
                        // JSON without downloading again.
                        if (existing != null) {
                            return AppUpdateController.toJson(existing);
                        }
                        UpdateRecord installing = controller.statusStore.loadUpdateState();
                        if (Intrinsics.areEqual(installing != null ? installing.state : null, "INSTALLING")) {
                            throw new UpdateException("APP_UPDATE_INSTALL_IN_PROGRESS");
                        }
                        // A previous record that is not installing is discarded first: backend 0
                        // abandons its installer session, ignoring failures, and backend 1 removes
                        // its artifacts.
                        if (installing != null) {
                            switch (installing.backend.ordinal()) {
                                case 0:
                                    int abandonId = installing.sessionId;
                                    try {
                                        controller.packageInstaller.abandonSession(abandonId);
                                    } catch (Throwable ignored) {
                                    }
                                    break;
                                case 1:
                                    controller.cleanupArtifacts(installing);
                                    break;
                                default:
                                    throw new NoWhenBranchMatchedException();
                            }
                        }
                        File stagedFile = controller.createCandidateFile();
                        Number sessionHandle = null;
                        PublishedApk published = null;
                        boolean keepPublished = false;
                        try {
                            // The download must finish within 60 seconds of elapsed realtime and
                            // is told the expected size.
                            DownloadedMediaAsset asset = controller.tasks.fetch(new AssetEntry(normalized.url, "other"), stagedFile, SystemClock.elapsedRealtime() + 60000L, normalized.size, new DelegatingAction(controller.closed));
                            if (asset.size != normalized.size) {
                                throw new UpdateException("APP_UPDATE_SIZE_MISMATCH");
                            }
                            // Size, hash and release validation each raise their own update code
                            // before anything is staged.
                            if (!AppUpdateController.hashFile(stagedFile).equals(normalized.hash)) {
                                throw new UpdateException("APP_UPDATE_HASH_MISMATCH");
                            }
                            UpdateRequests.validate(normalized, controller.readInstalledRelease(), controller.readArchiveInfo(stagedFile));
                            int sessionId;
                            switch (currentMode.ordinal()) {
                                case 0:
                                    sessionId = controller.stageSession(normalized, stagedFile);
                                    break;
                                case 1:
                                    published = controller.publishToDownloads(stagedFile);
                                    controller.installFile(normalized, published.file);
                                    UUID uuid = UUID.fromString(normalized.releaseId);
                                    // Derives a non-negative id from the release UUID: the two
                                    // 64-bit halves are XORed, cast to int, which keeps the low 32
                                    // bits, then masked; low bits of 0x80000005 become 5.
                                    sessionId = (int) (uuid.getMostSignificantBits() ^ uuid.getLeastSignificantBits()) & 0x7fffffff;
                                    break;
                                default:
                                    throw new NoWhenBranchMatchedException();
                            }
                            // Set only after staging succeeds, so the catch blocks abandon a
                            // session only when the record build or save fails afterwards.
                            sessionHandle = sessionId;
                            UpdateRecord record = new UpdateRecord(normalized.releaseId, normalized.version, sessionId, "STAGED", Instant.now().toString(), null, currentMode, published != null ? published.file.getAbsolutePath() : null, published != null ? published.uri.toString() : null, normalized.hash, normalized.size, normalized.signature);
                            controller.statusStore.saveUpdateState(record);
                            // the published copy stays in place for the system installer
                            keepPublished = currentMode == InstallMode.HISENSE_SYSTEM_API;
                            return AppUpdateController.toJson(record);
                        } catch (UpdateException e) {
                            if (currentMode == InstallMode.PACKAGE_INSTALLER && sessionHandle != null) {
                                try {
                                    controller.packageInstaller.abandonSession(sessionHandle.intValue());
                                } catch (Throwable ignored) {
                                }
                            }
                            throw e;
                        } catch (FetchException e2) {
                            if (currentMode == InstallMode.PACKAGE_INSTALLER && sessionHandle != null) {
                                try {
                                    controller.packageInstaller.abandonSession(sessionHandle.intValue());
                                } catch (Throwable ignored) {
                                }
                            }
                            throw new UpdateException("APP_UPDATE_DOWNLOAD_FAILED", e2);
                        } catch (Exception e3) {
                            if (currentMode == InstallMode.PACKAGE_INSTALLER && sessionHandle != null) {
                                try {
                                    controller.packageInstaller.abandonSession(sessionHandle.intValue());
                                } catch (Throwable ignored) {
                                }
                            }
                            throw new UpdateException("APP_UPDATE_STAGE_FAILED", e3);
                        } finally {
                            // The candidate file is removed on every path; the published copy is
                            // also removed from the content resolver and disk unless keepPublished
                            // was set.
                            stagedFile.delete();
                            if (!keepPublished && published != null) {
                                try {
                                    controller.context.getContentResolver().delete(published.uri, null, null);
                                } catch (Throwable t) {
                                }
                                published.file.delete();
                            }
                        }
                    }
                }
                case 8: {
                    // accepts a staged update by committing its session or installing its file
                    NativeBridge bridge = (NativeBridge) first;
                    Number sessionId = (Number) second;
                    AppUpdateController controller = bridge.appUpdateController;
                    int sessionNumber = sessionId.intValue();
                    synchronized (controller.lock) {
                        InstallMode currentMode = controller.modeSnapshot();
                        UpdateRecord record = controller.statusStore.loadUpdateState();
                        // Acceptance needs a stored record with the same session id, a state of
                        // STAGED or INSTALLING, and the same backend as the current mode; anything
                        // else reaches SESSION_NOT_FOUND.
                        if (record != null && record.sessionId == sessionNumber && ArrayUtils.asList(new String[]{"STAGED", "INSTALLING"}).contains(record.state)) {
                            InstallMode recordMode = record.backend;
                            if (recordMode == currentMode) {
                                switch (recordMode.ordinal()) {
                                    case 0:
                                        controller.commitSession(record);
                                        break;
                                    case 1:
                                        controller.installStaged(record);
                                        break;
                                    default:
                                        throw new NoWhenBranchMatchedException();
                                }
                                // Replies with accepted set to true and the numeric session id
                                // that was passed in.
                                return new JSONObject().put("accepted", true).put("sessionId", sessionNumber);
                            }
                        }
                        throw new UpdateException("APP_UPDATE_SESSION_NOT_FOUND");
                    }
                }
                default: {
                    PendingQuery query = (PendingQuery) first;
                    QueryArgs args = (QueryArgs) second;
                    // Unpacks the seven fields of the argument holder in order and returns
                    // whatever the target yields.
                    return query.target.invoke(args.first, args.second, args.third, args.fourth, args.fifth, args.sixth, args.seventh);
                }
            }
        } catch (Throwable t) {
            // The original throwable is rethrown unchanged, so checked exceptions and update codes
            // pass through invoke() without being wrapped.
            throw sneakyThrow(t);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The type parameter is inferred as RuntimeException at the call site, so the compiler
        // allows any throwable here; the method always throws, and its declared return value only
        // lets callers write throw.
        throw (T) thrown;
    }
}
