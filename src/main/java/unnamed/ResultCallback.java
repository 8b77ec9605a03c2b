package unnamed;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

/**
 * The page's reply channel for one message: each delivered JSON envelope is posted back to the
 * frame that sent the request. The WebView keeps one per reply proxy and expects calls on the main
 * thread.
 */
public final class ResultCallback {
    public final JsReplyProxyBoundaryInterface boundary;

    public ResultCallback(JsReplyProxyBoundaryInterface boundary) {
        this.boundary = boundary;
    }

    public final void deliver(String json) {
        this.boundary.postMessage(json);
    }
}
