/*
 * Executes a bridge task on whatever thread runs it, turns its return value or thrown error into a
 * response string, and posts that string to the callback through the bridge's main handler. The
 * three public constructors differ only in whether a completion hook or a method name for the log
 * is given.
 */
package unnamed;

import android.util.Log;

/**
 * Runs one bridge task off the main thread and answers its request on the main thread. A task's
 * own error code is kept; an invalid argument answers INVALID_ARGUMENT and anything else
 * NATIVE_FAILURE. The completion hook, if any, runs whatever the outcome.
 */
public final class CommandRunnable implements Runnable {
    public final Function0 task;
    public final Function0 onDone;
    public final NativeBridge bridge;
    public final ResultCallback callback;
    public final String id;
    public final String method;

    public CommandRunnable(Function0 task, NativeBridge bridge, ResultCallback callback, String id) {
        this(task, null, bridge, callback, id, null);
    }

    public CommandRunnable(Function0 task, Function0 onDone, NativeBridge bridge, ResultCallback callback, String id) {
        this(task, onDone, bridge, callback, id, null);
    }

    public CommandRunnable(NativeBridge bridge, String id, Function0 task, String method, ResultCallback callback) {
        this(task, null, bridge, callback, id, method);
    }

    private CommandRunnable(Function0 task, Function0 onDone, NativeBridge bridge, ResultCallback callback, String id, String method) {
        this.task = task;
        this.onDone = onDone;
        this.bridge = bridge;
        this.callback = callback;
        this.id = id;
        this.method = method;
    }

    @Override
    public final void run() {
        String response;
        try {
            response = NativeBridge.successResponse(this.task.invoke(), this.id);
        } catch (Throwable e) {
            response = errorResponse(e);
        } finally {
            // Runs in finally, after the response is built but before it is posted, so the hook
            // runs even when the task throws.
            if (this.onDone != null) {
                this.onDone.invoke();
            }
        }
        final String reply = response;
        // Once the bridge is closed the reply is dropped and the callback is never called, though
        // the task's work has already run.
        if (!this.bridge.closed.get()) {
            this.bridge.mainHandler.post(() -> this.callback.deliver(reply));
        }
    }

    /**
     * Checked in order: the three typed exceptions keep their own code, e.g. a FetchException
     * answers with its code and the media cache message; only unexpected errors are logged, with
     * the method name or "command".
     */
    private String errorResponse(Throwable e) {
        if (e instanceof UpdateException) {
            return NativeBridge.errorResponse(this.id, ((UpdateException) e).code, "Native app update operation failed.");
        }
        if (e instanceof FetchException) {
            return NativeBridge.errorResponse(this.id, ((FetchException) e).code, "Native media cache operation failed.");
        }
        if (e instanceof VideoPlaybackException) {
            return NativeBridge.errorResponse(this.id, ((VideoPlaybackException) e).code, "Native video playback failed.");
        }
        if (e instanceof IllegalArgumentException) {
            return NativeBridge.errorResponse(this.id, "INVALID_ARGUMENT", "Native request arguments are invalid.");
        }
        Log.e("SignageNativeBridge", "Native method failed: " + (this.method != null ? this.method : "command") + " (" + e.getClass().getSimpleName() + ")");
        return NativeBridge.errorResponse(this.id, "NATIVE_FAILURE", "Native operation failed.");
    }
}
