// Stand-in for media3: ListenerSet.IterationFinishedEvent, told each listener with the flags of the events sent.
package unnamed;

public interface SuspendFunction {
    void forwardTo(Object listener, SparseFlags flags);
}
