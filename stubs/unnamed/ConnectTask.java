// Stand-in for OkHttp internals: the fast-fallback connect task, which connects one plan and hands
// the result to the finder that still waits for it.
package unnamed;

public final class ConnectTask implements Runnable {
    public final Plan plan;
    public final ExchangeFinder finder;

    public ConnectTask(String name, Plan plan, ExchangeFinder finder) {
        this.plan = plan;
        this.finder = finder;
    }

    @Override
    public void run() {
        ConnectResult result;
        try {
            result = plan.connectTcp();
            if (result.nextPlan == null && result.throwable == null) {
                result = plan.connectTlsEtc();
            }
        } catch (Throwable t) {
            result = new ConnectResult(plan, null, t);
        }
        if (finder.deferredPlans.contains(plan)) {
            finder.readyPlans.add(result);
        }
    }
}
