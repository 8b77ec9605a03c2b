package unnamed;

public final class ExhaustingSource extends AbstractSource {
    public boolean exhausted;

    public ExhaustingSource(Http1ExchangeCodec delegate, HttpUrl url) {
        super(delegate, url);
    }

    @Override
    public final long read(long byteCount, Buffer sink) {
        if (!closed) {
            if (exhausted) {
                return -1L;
            }
            // Each call requests at most 8192 bytes, whatever byteCount asks for.
            final long read = super.read(8192L, sink);
            if (read == -1L) {
                // The flag makes later calls return -1 without reading again. It also ensures
                // responseBodyComplete runs with the empty headers only once.
                exhausted = true;
                responseBodyComplete(Headers.EMPTY);
                return -1L;
            }
            return read;
        }
        BridgeLog.error("closed");
        return 0L;
    }

    @Override
    public final void close() {
        if (closed) {
            return;
        }
        // A close before the end was reached passes TRAILERS_RESPONSE_BODY_TRUNCATED instead of the empty headers.
        if (!exhausted) {
            responseBodyComplete(Http1ExchangeCodec.TRAILERS_RESPONSE_BODY_TRUNCATED);
        }
        closed = true;
    }
}
