// Stand-in for OkHttp internals: RealConnectionPool (its connections and its cleanup queue).
package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

public final class n40 {
    public final TaskQueue c;
    public final ConcurrentLinkedQueue<l40> e = new ConcurrentLinkedQueue<>();

    public n40(fc0 taskRunner, int maxIdleConnections, long keepAliveDuration, TimeUnit timeUnit) {
        this.c = taskRunner.d();
    }
}
