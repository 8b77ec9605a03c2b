package unnamed;

/**
 * Answers a captureScreenshot request with the capture's result, on the main thread where the
 * capture reports it: the JPEG payload, or NATIVE_FAILURE when the capture failed.
 */
public final class ScreenshotTask implements OnResultCallback {
    public final NativeBridge bridge;
    public final ResultCallback callback;
    public final String id;

    public ScreenshotTask(NativeBridge bridge, ResultCallback callback, String id) {
        this.bridge = bridge;
        this.callback = callback;
        this.id = id;
    }

    @Override
    public final Object onResult(Object result) {
        Object value = ((Result) result).value;
        this.callback.deliver(value instanceof FailureResult
                ? NativeBridge.errorResponse(this.id, "NATIVE_FAILURE", "Native operation failed.")
                : NativeBridge.successResponse(value, this.id));
        return Unit.INSTANCE;
    }
}
