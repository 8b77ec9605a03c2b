// Stand-in for OkHttp internals: Address, as far as the planner's callers read it (its URL).
package unnamed;

public final class Address {
    public HttpUrl url;
}
