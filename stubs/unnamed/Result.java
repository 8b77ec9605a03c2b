// Stand-in for Kotlin's standard library: kotlin.Result.
package unnamed;

public final class Result {
    public final Object value;

    public Result(Object value) {
        this.value = value;
    }

    /** The failure's exception, or null for a success. */
    public static Throwable exceptionOf(Object value) {
        return value instanceof FailureResult ? ((FailureResult) value).exception : null;
    }

    /** Rethrows the failure's exception; a success passes. */
    public static void throwOnFailure(Object value) {
        if (value instanceof FailureResult) {
            Result.<RuntimeException>sneakyThrow(((FailureResult) value).exception);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
