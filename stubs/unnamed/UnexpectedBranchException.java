// Stand-in for Kotlin's standard library: kotlin.NoWhenBranchMatchedException.
package unnamed;

public final class UnexpectedBranchException extends RuntimeException {
    public UnexpectedBranchException() {
        super();
    }
}
