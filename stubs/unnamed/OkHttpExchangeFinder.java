// Stand-in for OkHttp internals: ExchangeFinder (connection search); the name ExchangeFinder is taken by its
// fast-fallback implementation in src/main.
package unnamed;

public interface OkHttpExchangeFinder {
    RealConnection awaitExchange();

    RealRoutePlanner getPlanner();
}
