package unnamed;

public final class ExhaustingSource extends sn {
    public boolean exhausted;

    public ExhaustingSource(wn delegate, to timeout) {
        super(delegate, timeout);
    }

    @Override
    public final long b(long byteCount, q7 sink) {
        if (!g) {
            if (exhausted) {
                return -1L;
            }
            // Each call requests at most 8192 bytes, whatever byteCount asks for.
            final long read = super.b(8192L, sink);
            if (read == -1L) {
                // The flag makes later calls return -1 without reading again. It also ensures e
                // runs with the empty headers only once.
                exhausted = true;
                e(Headers.EMPTY);
                return -1L;
            }
            return read;
        }
        BridgeLog.i("closed");
        return 0L;
    }

    @Override
    public final void close() {
        if (g) {
            return;
        }
        // A close before the end was reached passes wn.f instead of the empty headers.
        if (!exhausted) {
            e(wn.f);
        }
        g = true;
    }
}
