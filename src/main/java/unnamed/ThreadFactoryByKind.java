/*
 * Creates threads whose name depends on the kind: kinds 0 to 3 give named daemon threads, and any
 * other kind gives a thread with the audio-track-release name.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class ThreadFactoryByKind implements ThreadFactory {
    public final int kind;

    public ThreadFactoryByKind(int kind) {
        this.kind = kind;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (kind) {
            case 0: {
                // Daemon threads do not keep the process alive once all non-daemon threads have
                // ended.
                final Thread thread = new Thread(runnable, "acme-player-media-dns");
                thread.setDaemon(true);
                return thread;
            }
            case 1: {
                final Thread thread = new Thread(runnable, "acme-player-media-cache");
                thread.setDaemon(true);
                return thread;
            }
            case 2: {
                final Thread thread = new Thread(runnable, "acme-player-app-update");
                thread.setDaemon(true);
                return thread;
            }
            case 3: {
                final Thread thread = new Thread(runnable, "acme-player-display-control");
                thread.setDaemon(true);
                return thread;
            }
            default:
                // The daemon flag is not set here, so the thread inherits it from the thread that
                // calls newThread.
                return new Thread(runnable, "ExoPlayer:AudioTrackReleaseThread");
        }
    }
}
