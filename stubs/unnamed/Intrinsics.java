// Stand-in for Kotlin's standard library: Intrinsics.areEqual.
package unnamed;

public final class Intrinsics {
    private Intrinsics() {}

    /** Null-safe equals. */
    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
