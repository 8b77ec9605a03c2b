// Stand-in for media3: MediaSourceList.ForwardingEventListener, holding its list.
package unnamed;

public final class EventForwarder {
    public MediaSourceList source;
}
