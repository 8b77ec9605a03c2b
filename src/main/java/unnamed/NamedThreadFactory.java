/*
 * Creates threads that all share one fixed name and the daemon setting given at construction; no
 * counter or suffix tells the threads apart.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final String threadName;
    public final boolean daemon;

    public NamedThreadFactory(String threadName, boolean daemon) { this.threadName = threadName; this.daemon = daemon; }

    @Override
    public final Thread newThread(Runnable runnable) {
        final Thread thread = new Thread(runnable, threadName);
        thread.setDaemon(daemon);
        return thread;
    }
}
