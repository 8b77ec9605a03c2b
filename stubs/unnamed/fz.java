// Stand-in for media3: MediaCodecBufferEnqueuer.
package unnamed;

import android.os.Bundle;

public interface fz {
    void start();

    /** queueInputBuffer */
    void f(int index, int size, long presentationTimeUs, int flags);

    /** queueSecureInputBuffer */
    void e(int index, nb info, long presentationTimeUs, int flags);

    /** setParameters */
    void d(Bundle parameters);

    void flush();

    void shutdown();

    /** waitUntilQueueingComplete */
    void c();
}
