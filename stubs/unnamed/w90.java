// Stand-in for Guava: Splitter.Strategy.
package unnamed;

import java.util.Iterator;

public interface w90 {
    Iterator h(m1 separator, CharSequence toSplit);
}
