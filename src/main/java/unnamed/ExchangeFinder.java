package unnamed;

import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

/**
 * Runs connection plans concurrently. Deferred plans go to the task runner, and awaitExchange
 * takes their results from readyPlans.
 */
public final class ExchangeFinder implements OkHttpExchangeFinder {
    public final RealRoutePlanner planner;
    public final TaskRunner taskRunner;
    public long nextCheckNanos = Long.MIN_VALUE;
    public final CopyOnWriteArrayList deferredPlans = new CopyOnWriteArrayList();
    public final LinkedBlockingDeque readyPlans = new LinkedBlockingDeque();

    public ExchangeFinder(RealRoutePlanner planner, TaskRunner taskRunner) {
        this.planner = planner;
        this.taskRunner = taskRunner;
    }

    @Override // unnamed.OkHttpExchangeFinder
    public final RealRoutePlanner getPlanner() {
        return this.planner;
    }

    /**
     * Returns null when planner.hasNext(null) is false or the plan was deferred to the task runner. A
     * throw from planner.plan() is wrapped in a FailedPlan, and that plan's result is returned.
     */
    public final ConnectResult connectOrSchedule() {
        RealRoutePlanner planner = this.planner;
        if (planner.hasNext(null)) {
            Plan plan;
            try {
                plan = planner.plan();
            } catch (Throwable th) {
                plan = new FailedPlan(th);
            }
            if (plan.isReady()) {
                return new ConnectResult(plan, null, 6);
            }
            if (plan instanceof FailedPlan) {
                return ((FailedPlan) plan).result;
            }
            this.deferredPlans.add(plan);
            String name = Util.okHttpName + " connect " + planner.address.url.host();
            this.taskRunner.newQueue().schedule(new ConnectTask(name, plan, this), 0L);
        }
        return null;
    }

    @Override // unnamed.OkHttpExchangeFinder
    public final RealConnection awaitExchange() {
        try {
            IOException firstException = null;
            try {
                // Loops while any deferred plan is in flight or planner.hasNext(null) still holds. The
                // cancel flag is checked on every pass.
                while (!this.deferredPlans.isEmpty() || this.planner.hasNext(null)) {
                    if (this.planner.call.canceled) {
                        throw new IOException("Canceled");
                    }
                    long nanoTime = System.nanoTime();
                    long waitNanos = this.nextCheckNanos - nanoTime;
                    ConnectResult result;
                    // While others are in flight, a new plan starts at most every 250 ms
                    // (250,000,000 ns). In between, the loop only waits on readyPlans for the
                    // remaining time.
                    if (!this.deferredPlans.isEmpty() && waitNanos > 0L) {
                        result = null;
                    } else {
                        result = connectOrSchedule();
                        waitNanos = 250000000L;
                        this.nextCheckNanos = nanoTime + 250000000L;
                    }
                    if (result == null) {
                        TimeUnit timeUnit = TimeUnit.NANOSECONDS;
                        CopyOnWriteArrayList deferred = this.deferredPlans;
                        if (!deferred.isEmpty() && (result = (ConnectResult) this.readyPlans.poll(waitNanos, timeUnit)) != null) {
                            deferred.remove(result.plan);
                        } else {
                            result = null;
                        }
                        if (result == null) {
                            continue;
                        }
                    }
                    // A result with neither nextPlan nor throwable ends the search. The other deferred
                    // plans are cancelled first, then connectTlsEtc() may run once more before handleSuccess() is returned.
                    if (result.nextPlan == null && result.throwable == null) {
                        cancelDeferred();
                        if (!result.plan.isReady()) {
                            result = result.plan.connectTlsEtc();
                        }
                        if (result.nextPlan == null && result.throwable == null) {
                            return result.plan.handleSuccess();
                        }
                    }
                    Throwable failure = result.throwable;
                    if (failure != null) {
                        // Non-IO failures abort the whole search at once. Among IOExceptions, the
                        // first one seen is the one kept for the final throw.
                        if (!(failure instanceof IOException)) {
                            throw failure;
                        }
                        if (firstException == null) {
                            firstException = (IOException) failure;
                        } else {
                            StreamUtils.addSuppressed(firstException, failure);
                        }
                    }
                    Plan nextPlan = result.nextPlan;
                    if (nextPlan != null) {
                        // Next plans go to the front, so they are tried before anything queued
                        // earlier.
                        this.planner.deferredPlans.addFirst(nextPlan);
                    }
                }
            } finally {
                // Runs on every exit, so no deferred plan outlives this call.
                cancelDeferred();
            }
            throw firstException;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Each cancelled plan's retry goes to the back of planner.deferredPlans, behind next plans pushed to the
     * front. The list is cleared only after every plan is visited.
     */
    public final void cancelDeferred() {
        CopyOnWriteArrayList deferred = this.deferredPlans;
        Iterator it = deferred.iterator();
        while (it.hasNext()) {
            Plan plan = (Plan) it.next();
            plan.cancel();
            Plan retry = plan.retry();
            if (retry != null) {
                this.planner.deferredPlans.addLast(retry);
            }
        }
        deferred.clear();
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
