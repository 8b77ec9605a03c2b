// Stand-in for OkHttp internals: TaskQueue, tasks scheduled on the runner and cancelled together.
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public final class TaskQueue {
    public final TaskRunner runner;
    public final List<Future<?>> scheduled = new CopyOnWriteArrayList<>();

    public TaskQueue(TaskRunner runner) {
        this.runner = runner;
    }

    public void schedule(Runnable task, long delayNanos) {
        scheduled.add(runner.executor.schedule(task, delayNanos, TimeUnit.NANOSECONDS));
    }

    /** A block run once on the queue. */
    public void execute(String name, Function0 block) {
        schedule(block::invoke, 0L);
    }

    public void cancelAll() {
        for (Future<?> future : scheduled) {
            future.cancel(false);
        }
        scheduled.clear();
    }
}
