// Stand-in for androidx: FontRequest (provider authority a, query c; j is its cache identifier).
package unnamed;

public final class d1 {
    public String a;
    public String c;
    public Object j;
}
