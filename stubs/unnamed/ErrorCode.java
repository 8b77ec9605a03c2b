// Stand-in for OkHttp internals: http2 ErrorCode (the codes the fragments name).
package unnamed;

public enum ErrorCode {
    PROTOCOL_ERROR,
    CANCEL
}
