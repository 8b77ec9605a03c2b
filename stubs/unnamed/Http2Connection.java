// Stand-in for OkHttp internals: Http2Connection, the state its tasks read and change.
package unnamed;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class Http2Connection {
    public String connectionName;
    public Http2Listener listener;
    public Object observer;
    public Http2Writer writer;
    public TaskQueue taskQueue;
    public final Map<Integer, Http2Stream> streams = new LinkedHashMap<>();
    public final Set<Integer> pendingStreamIds = new LinkedHashSet<>();
    public Settings peerSettings = new Settings(7, '\0');
    public boolean closed;

    /** Closes every open stream with streamCode; a stream that fails to close is skipped. */
    public void close(ErrorCode connectionCode, ErrorCode streamCode, IOException cause) {
        Http2Stream[] open;
        synchronized (this) {
            closed = true;
            open = streams.values().toArray(new Http2Stream[0]);
            streams.clear();
        }
        for (Http2Stream stream : open) {
            try {
                stream.close(streamCode, cause);
            } catch (IOException ignored) {
            }
        }
    }
}
