// Stand-in for Kotlin's standard library: Iterator.asSequence() and Sequence.toSet().
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class SequenceUtils {
    private SequenceUtils() {}

    public static <T> Iterable<T> asSequence(Iterator<T> iterator) {
        // A second pass yields nothing; Kotlin's sequence throws instead.
        return () -> iterator;
    }

    public static <T> Set<T> toSet(Iterable<T> items) {
        Set<T> set = new LinkedHashSet<>();
        for (T item : items) {
            set.add(item);
        }
        return set;
    }
}
