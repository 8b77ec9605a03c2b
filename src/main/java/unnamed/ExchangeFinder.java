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
public final class ExchangeFinder implements kh {
    public final q40 planner;
    public final fc0 taskRunner;
    public long nextCheckNanos = Long.MIN_VALUE;
    public final CopyOnWriteArrayList deferredPlans = new CopyOnWriteArrayList();
    public final LinkedBlockingDeque readyPlans = new LinkedBlockingDeque();

    public ExchangeFinder(q40 planner, fc0 taskRunner) {
        this.planner = planner;
        this.taskRunner = taskRunner;
    }

    @Override // unnamed.kh
    public final q40 getPlanner() {
        return this.planner;
    }

    /**
     * Returns null when planner.a(null) is false or the plan was deferred to the task runner. A
     * throw from planner.b() is wrapped in bj, and that bj's a is returned.
     */
    public final w60 connectOrSchedule() {
        q40 planner = this.planner;
        if (planner.a(null)) {
            x60 plan;
            try {
                plan = planner.b();
            } catch (Throwable th) {
                plan = new bj(th);
            }
            if (plan.a()) {
                return new w60(plan, null, 6);
            }
            if (plan instanceof bj) {
                return ((bj) plan).a;
            }
            this.deferredPlans.add(plan);
            String name = wi0.b + " connect " + planner.i.i.f();
            this.taskRunner.d().d(new cj(name, plan, this), 0L);
        }
        return null;
    }

    @Override // unnamed.kh
    public final l40 awaitExchange() {
        try {
            IOException firstException = null;
            try {
                // Loops while any deferred plan is in flight or planner.a(null) still holds. The
                // cancel flag is checked on every pass.
                while (!this.deferredPlans.isEmpty() || this.planner.a(null)) {
                    if (this.planner.k.t) {
                        throw new IOException("Canceled");
                    }
                    long nanoTime = System.nanoTime();
                    long waitNanos = this.nextCheckNanos - nanoTime;
                    w60 result;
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
                        if (!deferred.isEmpty() && (result = (w60) this.readyPlans.poll(waitNanos, timeUnit)) != null) {
                            deferred.remove(result.a);
                        } else {
                            result = null;
                        }
                        if (result == null) {
                            continue;
                        }
                    }
                    // A result with neither b nor c ends the search. The other deferred plans are
                    // cancelled first, then d() may run once more before e() is returned.
                    if (result.b == null && result.c == null) {
                        cancelDeferred();
                        if (!result.a.a()) {
                            result = result.a.d();
                        }
                        if (result.b == null && result.c == null) {
                            return result.a.e();
                        }
                    }
                    Throwable failure = result.c;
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
                    x60 nextPlan = result.b;
                    if (nextPlan != null) {
                        // Next plans go to the front, so they are tried before anything queued
                        // earlier.
                        this.planner.p.addFirst(nextPlan);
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
     * Each cancelled plan's retry goes to the back of planner.p, behind next plans pushed to the
     * front. The list is cleared only after every plan is visited.
     */
    public final void cancelDeferred() {
        CopyOnWriteArrayList deferred = this.deferredPlans;
        Iterator it = deferred.iterator();
        while (it.hasNext()) {
            x60 plan = (x60) it.next();
            plan.cancel();
            x60 retry = plan.b();
            if (retry != null) {
                this.planner.p.addLast(retry);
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
