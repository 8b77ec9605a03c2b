// Stand-in for OkHttp internals: TaskQueue, tasks scheduled on the runner and cancelled together.
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public final class TaskQueue {
    public final fc0 runner;
    public final List<Future<?>> scheduled = new CopyOnWriteArrayList<>();

    public TaskQueue(fc0 runner) {
        this.runner = runner;
    }

    /** schedule */
    public void d(Runnable task, long delayNanos) {
        scheduled.add(runner.executor.schedule(task, delayNanos, TimeUnit.NANOSECONDS));
    }

    /** cancelAll */
    public void a() {
        for (Future<?> future : scheduled) {
            future.cancel(false);
        }
        scheduled.clear();
    }
}
