// Stand-in for Guava: Lists.transform, a list view that applies a function to each element as it is read.
package unnamed;

import java.util.AbstractList;
import java.util.List;

public final class Lists {
    private Lists() {}

    public static List transform(List from, Function function) {
        return new AbstractList() {
            @Override
            public Object get(int index) {
                return function.apply(from.get(index));
            }

            @Override
            public int size() {
                return from.size();
            }
        };
    }
}
