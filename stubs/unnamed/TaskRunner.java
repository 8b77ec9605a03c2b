// Stand-in for OkHttp internals: TaskRunner, which runs queued tasks on its own daemon threads.
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class TaskRunner {
    public static final TaskRunner INSTANCE = new TaskRunner();

    public final ScheduledExecutorService executor = Executors.newScheduledThreadPool(2, runnable -> {
        Thread thread = new Thread(runnable, "OkHttp TaskRunner");
        thread.setDaemon(true);
        return thread;
    });

    public TaskQueue newQueue() {
        return new TaskQueue(this);
    }
}
