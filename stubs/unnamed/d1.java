// Stand-in for androidx: FontRequest (provider authority and package, query; j is its cache identifier).
package unnamed;

public final class d1 {
    public final String a;
    public final String b;
    public final String c;
    public final Object j;

    public d1(String providerAuthority, String providerPackage, String query) {
        this.a = providerAuthority;
        this.b = providerPackage;
        this.c = query;
        this.j = providerAuthority + "-" + providerPackage + "-" + query;
    }
}
