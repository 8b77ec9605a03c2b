// Stand-in for Kotlin's standard library: Iterable.toList() (a snapshot copy) and Iterable.joinToString(separator).
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class Joiner {
    private Joiner() {}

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
