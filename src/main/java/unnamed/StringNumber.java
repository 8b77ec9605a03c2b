/*
 * Number that keeps its decimal text and parses it only on demand, so every conversion parses the
 * string again. Equality and hashing are textual, and toString returns the text unchanged.
 */
package unnamed;

import java.math.BigDecimal;

public final class StringNumber extends Number {

    public final String value;

    public StringNumber(String value) {
        this.value = value;
    }

    @Override // java.lang.Number
    public final double doubleValue() {
        // Text that cannot be parsed throws NumberFormatException on every call.
        return Double.parseDouble(this.value);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof StringNumber) {
            String string = ((StringNumber) obj).value;
            String str = this.value;
            // Intrinsics is textual, so "1" and "1.0" are not equal even though they hold the same
            // value.
            if (str == string || str.equals(string)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override // java.lang.Number
    public final float floatValue() {
        String str = this.value;
        return Float.parseFloat(str);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override // java.lang.Number
    public final int intValue() {
        // Tries int, then long cast to int, then BigDecimal; for example, "4294967297" overflows
        // int, parses as a long and casts to 1, while "2.5" falls through to BigDecimal and gives
        // 2.
        try {
            return Integer.parseInt(this.value);
        } catch (NumberFormatException ex) {
            try {
                return (int) Long.parseLong(this.value);
            } catch (NumberFormatException unused) {
                String str = this.value;
                return new BigDecimal(str).intValue();
            }
        }
    }

    @Override // java.lang.Number
    public final long longValue() {
        try {
            // Falls back to BigDecimal for text such as "1e3" or "7.9", giving 1000 and 7; text
            // that BigDecimal also rejects still throws NumberFormatException.
            return Long.parseLong(this.value);
        } catch (NumberFormatException ex) {
            String str = this.value;
            return new BigDecimal(str).longValue();
        }
    }

    @Override // java.lang.Object
    public final String toString() {
        return this.value;
    }
}
