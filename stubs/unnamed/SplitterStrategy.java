// Stand-in for Guava: Splitter.Strategy.
package unnamed;

import java.util.Iterator;

public interface SplitterStrategy {
    Iterator iterator(CharMatcher separator, CharSequence toSplit);
}
