package unnamed;

/** One path's configuration for the asset loader: the handler that serves it. */
public final class CallbackBuilder {
    public ConnectionPool handler;

    public CallbackBuilder() {
    }
}
