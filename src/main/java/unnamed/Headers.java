package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Names sit at even indexes, each followed by its value. size() floors, so an unpaired trailing
 * element is ignored.
 */
public final class Headers implements Iterable<Pair> {
    public final String[] namesAndValues;

    public Headers(String[] namesAndValues) {
        this.namesAndValues = namesAndValues;
    }

    // Returns the last value for the name, compared case-insensitively, or null.
    public final String get(String name) {
        final String[] namesAndValues = this.namesAndValues;
        // The search starts at the last name and steps back two at a time, so later entries win
        // over earlier ones. An unpaired trailing element is skipped, as in size().
        int i = size() * 2 - 2;
        final int last = ProgressionUtil.getProgressionLastElement(i, 0, -2);
        if (last <= i) {
            for (; !name.equalsIgnoreCase(namesAndValues[i]); i -= 2) {
                if (i == last) {
                    return null;
                }
            }
            return namesAndValues[i + 1];
        }
        return null;
    }

    @Override
    public final boolean equals(Object other) {
        // Intrinsics compares the arrays element by element. Order and name case matter here, unlike
        // in get.
        return other instanceof Headers && Arrays.equals(namesAndValues, ((Headers) other).namesAndValues);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(namesAndValues);
    }

    @Override
    public final Iterator<Pair> iterator() {
        final int size = size();
        final Pair[] pairs = new Pair[size];
        for (int i = 0; i < size; i++) {
            pairs[i] = new Pair(name(i), value(i));
        }
        return new ArrayIterator(pairs);
    }

    public final int size() {
        // For example, 5 elements give 2 pairs.
        return namesAndValues.length / 2;
    }

    public final String name(int index) {
        return namesAndValues[index * 2];
    }

    public final String value(int index) {
        return namesAndValues[index * 2 + 1];
    }

    /** A builder over a copy of the names and values. */
    public final List newBuilder() {
        return new ArrayList<>(Arrays.asList(namesAndValues));
    }

    @Override
    public final String toString() {
        final StringBuilder builder = new StringBuilder();
        final int size = size();
        for (int i = 0; i < size; i++) {
            final String name = name(i);
            String value = value(i);
            builder.append(name);
            builder.append(": ");
            if (Util.isSensitiveHeader(name)) {
                // Sensitive values are redacted.
                value = "\u2588\u2588";
            }
            builder.append(value);
            builder.append("\n");
        }
        return builder.toString();
    }

    public static final Headers EMPTY = new Headers(new String[0]);
}
