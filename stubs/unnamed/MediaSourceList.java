// Stand-in for media3: MediaSourceList, as its forwarding listener reaches the collector it relays to.
package unnamed;

public final class MediaSourceList {
    public EventRelay relay;
}
