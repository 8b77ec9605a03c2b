// Stand-in for Kotlin's standard library: kotlin.internal.ProgressionUtil's getProgressionLastElement.
package unnamed;

public final class ProgressionUtil {
    private ProgressionUtil() {}

    /** The last element of the progression from start towards end by step. */
    public static int getProgressionLastElement(int start, int end, int step) {
        if (step > 0) {
            return start >= end ? end : end - differenceModulo(end, start, step);
        }
        if (step < 0) {
            return start <= end ? end : end + differenceModulo(start, end, -step);
        }
        throw new IllegalArgumentException("Step is zero.");
    }

    private static int differenceModulo(int a, int b, int c) {
        return Math.floorMod(Math.floorMod(a, c) - Math.floorMod(b, c), c);
    }
}
