// Stand-in for Kotlin's standard library: Iterable.toList() (a snapshot copy).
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
}
