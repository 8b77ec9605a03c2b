// Stand-in for Kotlin's standard library: Collection.plus(Iterable).
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

public final class ListOperations {
    private ListOperations() {}

    public static <T> ArrayList<T> plus(Collection<? extends T> first, Iterable<? extends T> second) {
        ArrayList<T> result = new ArrayList<>(first);
        for (T item : second) {
            result.add(item);
        }
        return result;
    }
}
