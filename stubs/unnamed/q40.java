// Stand-in for OkHttp internals: RealRoutePlanner, a planner that hands out the plans it holds, in order.
package unnamed;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Deque;

public final class q40 {
    public Address i;
    public RealCall k;
    public final Deque p = new ArrayDeque();

    /** hasNext: whether another plan can be made. */
    public boolean a(Object failedConnection) {
        return !p.isEmpty();
    }

    /** plan: the next plan. */
    public x60 b() throws IOException {
        x60 plan = (x60) p.pollFirst();
        if (plan == null) {
            throw new IOException("exhausted all routes");
        }
        return plan;
    }
}
