// Stand-in for androidx: FontRequest (provider authority, query, and the identifier its cache keys use).
package unnamed;

public final class FontRequest {
    public String providerAuthority;
    public String query;
    public Object identifier;
}
