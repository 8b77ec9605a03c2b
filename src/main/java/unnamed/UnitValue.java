/*
 * Singleton value where every UnitValue is equal to every other and hashes to 0; loading the class
 * also calls MathUtils.indexValue for 0, 1 and 2.
 */
package unnamed;

public final class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();

    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof UnitValue);
    }

    public final int hashCode() {
        return 0;
    }

    static {
        MathUtils.indexValue(0);
        MathUtils.indexValue(1);
        MathUtils.indexValue(2);
    }
}
