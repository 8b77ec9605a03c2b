package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A response stream the cache can close for the reader. close() closes the wrapped stream once under
 * lock, then tells onClose outside it (the callback takes the cache's responseLock first).
 */
public final class TrackedInputStream extends FilterInputStream {
    public final Object lock = new Object();
    public final ActionFunction onClose;
    public boolean closed;
    public Throwable closeError;

    public TrackedInputStream(InputStream in, ActionFunction onClose) {
        super(in);
        this.onClose = onClose;
    }

    @Override
    public void close() throws IOException {
        Throwable error = null;
        synchronized (lock) {
            if (!closed) {
                try {
                    super.close();
                } catch (Throwable t) {
                    closeError = t;
                    error = t;
                }
                closed = true;
            }
        }
        onClose.onResult(this);
        if (error instanceof IOException) {
            throw (IOException) error;
        }
        if (error instanceof RuntimeException) {
            throw (RuntimeException) error;
        }
        if (error != null) {
            throw (Error) error;
        }
    }
}
