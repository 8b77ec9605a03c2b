/*
 * Every read and skip draws on one remaining count. A limit of 10 over a longer stream yields 10
 * bytes and then -1, and available is capped the same way.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Reads at most max bytes of the wrapped stream, then reports the end. */
public final class LimitedInputStream extends FilterInputStream {
    private long remaining;

    public LimitedInputStream(InputStream in, long max) {
        super(in);
        this.remaining = max;
    }

    @Override
    public int read() throws IOException {
        if (remaining <= 0) {
            return -1;
        }
        int b = super.read();
        if (b != -1) {
            remaining--;
        }
        return b;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (remaining <= 0) {
            // A zero-length read still returns 0, as InputStream requires, rather than reporting
            // the end.
            return length == 0 ? 0 : -1;
        }
        // The request is clipped to what is left: length 4096 with 100 remaining reads at most 100
        // bytes.
        int read = super.read(buffer, offset, (int) Math.min(length, remaining));
        if (read > 0) {
            remaining -= read;
        }
        return read;
    }

    @Override
    public long skip(long n) throws IOException {
        // The wrapped stream may skip fewer bytes than asked, so only the count it reports is
        // taken off.
        long skipped = super.skip(Math.min(n, remaining));
        remaining -= skipped;
        return skipped;
    }

    @Override
    public int available() throws IOException {
        return (int) Math.min(super.available(), remaining);
    }

    @Override
    public boolean markSupported() {
        // Marking is refused, since a reset would not give back the bytes already taken off
        // remaining.
        return false;
    }
}
