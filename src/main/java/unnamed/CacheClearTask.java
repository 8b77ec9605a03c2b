package unnamed;

/**
 * Runs when a clearMediaCache has finished, whatever its outcome: if no later clear has begun, the
 * purge mark is lifted so that stageMediaCache is accepted again.
 */
public final class CacheClearTask implements Function0 {
    public final NativeBridge bridge;
    public final long generation;
    public final int kind;

    public CacheClearTask(NativeBridge bridge, long generation, int kind) {
        this.bridge = bridge;
        this.generation = generation;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        StateLock state = bridge.stateLock;
        synchronized (state) {
            if (state.purgeGeneration != null && state.purgeGeneration == generation) {
                state.purgeGeneration = null;
            }
        }
        return Unit.INSTANCE;
    }
}
