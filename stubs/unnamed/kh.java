// Stand-in for OkHttp internals: ExchangeFinder (connection search).
package unnamed;

public interface kh {
    l40 awaitExchange();

    q40 getPlanner();
}
