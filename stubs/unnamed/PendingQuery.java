// Stand-in for Kotlin's standard library: a function of seven arguments waiting to be called.
package unnamed;

public final class PendingQuery {
    public final Function7 target;

    public PendingQuery(Function7 target) {
        this.target = target;
    }
}
