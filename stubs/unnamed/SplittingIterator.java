// Stand-in for Guava: Splitter.SplittingIterator, the parts of a text between the characters the
// matcher matches.
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class SplittingIterator implements Iterator {
    public final CharMatcher separator;
    public final CharSequence toSplit;
    private int offset;

    /**
     * Ignores strategy and kind: no trimming, empty-part omission or limit, unlike Guava's
     * iterator.
     */
    public SplittingIterator(SplitterStrategy strategy, CharMatcher separator, CharSequence toSplit, int kind) {
        this.separator = separator;
        this.toSplit = toSplit;
    }

    @Override
    public boolean hasNext() {
        return offset <= toSplit.length();
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        int end = offset;
        while (end < toSplit.length() && !separator.matches(toSplit.charAt(end))) {
            end++;
        }
        String part = toSplit.subSequence(offset, end).toString();
        offset = end + 1;
        return part;
    }
}
