// Stand-in for OkHttp internals: TaskRunner, which runs queued tasks on its own daemon threads.
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class fc0 {
    public static final fc0 l = new fc0();

    public final ScheduledExecutorService executor = Executors.newScheduledThreadPool(2, runnable -> {
        Thread thread = new Thread(runnable, "OkHttp TaskRunner");
        thread.setDaemon(true);
        return thread;
    });

    /** newQueue */
    public TaskQueue d() {
        return new TaskQueue(this);
    }
}
