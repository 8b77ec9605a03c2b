/*
 * Immutable value holding a millisecond count copied from an ElapsedTimeBuilder, compared and
 * hashed by that count alone; loading the class builds one instance and calls MathUtils.indexValue
 * for 0 through 7, keeping none of the results.
 */
package unnamed;

public class ElapsedTime {
    /**
     * Intrinsics and hash use only this value.
     */
    public final long epochMillis;

    static {
        ElapsedTimeBuilder builder = new ElapsedTimeBuilder();
        new ElapsedTime(builder);
        MathUtils.indexValue(0);
        MathUtils.indexValue(1);
        MathUtils.indexValue(2);
        MathUtils.indexValue(3);
        MathUtils.indexValue(4);
        MathUtils.indexValue(5);
        MathUtils.indexValue(6);
        MathUtils.indexValue(7);
    }

    public ElapsedTime(ElapsedTimeBuilder builder) {
        String label = MathUtils.TAG;
        this.epochMillis = builder.value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ElapsedTime) {
            ElapsedTime other = (ElapsedTime) obj;
            return this.epochMillis == other.epochMillis;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long lVal = this.epochMillis;
        // XOR folds the high 32 bits into the low ones before the multiply; for 1 the hash is
        // 923521, and larger products wrap.
        return (int) (lVal ^ (lVal >>> 32)) * 923521;
    }
}
