// Stand-in for OkHttp internals: RealRoutePlanner, a planner that hands out the plans it holds, in order.
package unnamed;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Deque;

public final class RealRoutePlanner {
    public Address address;
    public RealCall call;
    public final Deque deferredPlans = new ArrayDeque();

    /** Whether another plan can be made. */
    public boolean hasNext(Object failedConnection) {
        return !deferredPlans.isEmpty();
    }

    /** The next plan. */
    public Plan plan() throws IOException {
        Plan plan = (Plan) deferredPlans.pollFirst();
        if (plan == null) {
            throw new IOException("exhausted all routes");
        }
        return plan;
    }
}
