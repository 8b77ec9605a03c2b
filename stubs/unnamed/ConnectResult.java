// Stand-in for OkHttp internals: RoutePlanner.ConnectResult (plan, next plan, failure).
package unnamed;

public final class ConnectResult {
    public final Plan plan;
    public final Plan nextPlan;
    public final Throwable throwable;

    public ConnectResult(Plan plan, Plan nextPlan, Throwable throwable) {
        this.plan = plan;
        this.nextPlan = nextPlan;
        this.throwable = throwable;
    }

    /** mask marks the arguments left at their defaults (null). */
    public ConnectResult(Plan plan, Object nextPlan, int mask) {
        this(plan, (mask & 2) != 0 ? null : (Plan) nextPlan, null);
    }
}
