// Stand-in for OkHttp internals: RoutePlanner.ConnectResult (plan, next plan, failure).
package unnamed;

public final class w60 {
    public final x60 a;
    public final x60 b;
    public final Throwable c;

    public w60(x60 plan, x60 nextPlan, Throwable throwable) {
        this.a = plan;
        this.b = nextPlan;
        this.c = throwable;
    }

    /** mask marks the arguments left at their defaults (null). */
    public w60(x60 plan, Object nextPlan, int mask) {
        this(plan, (mask & 2) != 0 ? null : (x60) nextPlan, null);
    }
}
