// Stand-in for OkHttp internals: the fast-fallback connect task, which connects one plan and hands
// the result to the finder that still waits for it.
package unnamed;

public final class cj implements Runnable {
    public final x60 plan;
    public final ExchangeFinder finder;

    public cj(String name, x60 plan, ExchangeFinder finder) {
        this.plan = plan;
        this.finder = finder;
    }

    @Override
    public void run() {
        w60 result;
        try {
            result = plan.g();
            if (result.b == null && result.c == null) {
                result = plan.d();
            }
        } catch (Throwable t) {
            result = new w60(plan, null, t);
        }
        if (finder.deferredPlans.contains(plan)) {
            finder.readyPlans.add(result);
        }
    }
}
