// Stand-in for Kotlin's standard library: a function of seven arguments waiting to be called.
package unnamed;

public final class PendingQuery {
    public Function7 target;
}
