// Stand-in for Kotlin's standard library: the seven arguments of a pending call.
package unnamed;

public final class QueryArgs {
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;
    public Object sixth;
    public Object seventh;
}
