// Stand-in for OkHttp internals: RealCall's canceled flag.
package unnamed;

public final class RealCall {
    public volatile boolean canceled;
}
