// Stand-in for Kotlin's standard library: the collection helpers of kotlin.collections.CollectionsKt:
// collectionSizeOrDefault(10), Collection.plus(Iterable), Iterable.toList() (a snapshot copy) and
// Iterable.joinToString(separator).
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class CollectionUtils {
    private CollectionUtils() {}

    public static int sizeOrDefault(Iterable<?> items) {
        return items instanceof Collection ? ((Collection<?>) items).size() : 10;
    }

    public static <T> ArrayList<T> plus(Collection<? extends T> first, Iterable<? extends T> second) {
        ArrayList<T> result = new ArrayList<>(first);
        for (T item : second) {
            result.add(item);
        }
        return result;
    }

    /**
     * Kotlin's toList returns a read-only list for zero or one items, but this stub always returns
     * a new mutable ArrayList.
     */
    public static <T> List<T> toList(Iterable<T> items) {
        List<T> list = new ArrayList<>();
        for (T item : items) {
            list.add(item);
        }
        return list;
    }

    public static String joinToString(Iterable<?> items, String separator) {
        StringBuilder builder = new StringBuilder();
        String next = "";
        for (Object item : items) {
            builder.append(next).append(item);
            next = separator;
        }
        return builder.toString();
    }
}
