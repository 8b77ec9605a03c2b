// Stand-in for OkHttp internals: RealConnectionPool (its connections and its cleanup queue).
package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

public final class n40 {
    public final int maxIdleConnections;
    public final long keepAliveDurationNs;
    public final TaskQueue c;
    public final ConcurrentLinkedQueue<l40> e = new ConcurrentLinkedQueue<>();

    public n40(fc0 taskRunner, int maxIdleConnections, long keepAliveDuration, TimeUnit timeUnit) {
        this.maxIdleConnections = maxIdleConnections;
        this.keepAliveDurationNs = timeUnit.toNanos(keepAliveDuration);
        this.c = taskRunner.d();
    }
}
