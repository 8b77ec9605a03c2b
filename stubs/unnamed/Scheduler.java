// Stand-in for OkHttp internals: TaskQueue.execute(name, block), a block run once on the queue.
package unnamed;

public final class Scheduler {
    private Scheduler() {}

    public static void execute(TaskQueue queue, String name, xk block) {
        queue.d(block::i, 0L);
    }
}
