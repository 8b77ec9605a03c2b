package unnamed;

/**
 * The media-cache generation, guarded by this object's monitor. Every stage, cancel and clear moves
 * the generation on; purgeGeneration names the clear still running, or is null.
 */
public final class StateLock {
    public final int kind;
    public long generation;
    public Long purgeGeneration;

    public StateLock(int kind) {
        this.kind = kind;
    }

    public final synchronized boolean isCurrent(Long expected) {
        return expected != null && this.generation == expected;
    }
}
