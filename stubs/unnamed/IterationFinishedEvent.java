// Stand-in for media3: ListenerSet.IterationFinishedEvent, told each listener with the flags of the events sent.
package unnamed;

public interface IterationFinishedEvent {
    void invoke(Object listener, SparseFlags flags);
}
