// Stand-in for Kotlin's standard library: kotlin.Unit.
package unnamed;

public final class SuccessResult {
    public static final SuccessResult INSTANCE = new SuccessResult();

    private SuccessResult() {}

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
