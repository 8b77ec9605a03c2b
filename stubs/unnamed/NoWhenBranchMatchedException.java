// Stand-in for Kotlin's standard library: kotlin.NoWhenBranchMatchedException.
package unnamed;

public final class NoWhenBranchMatchedException extends RuntimeException {
    public NoWhenBranchMatchedException() {
        super();
    }
}
