// Stand-in for OkHttp internals: Http2Writer, which here keeps what it was asked to send.
package unnamed;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Http2Writer {
    public Settings appliedSettings;
    public final Map<Integer, ErrorCode> resetStreams = new LinkedHashMap<>();

    public synchronized void applySettings(Settings settings) throws IOException {
        appliedSettings = settings;
    }

    public synchronized void resetStream(int streamId, ErrorCode errorCode) throws IOException {
        resetStreams.put(streamId, errorCode);
    }
}
