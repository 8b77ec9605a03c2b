/*
 * Presents the capture groups of a matcher's current match as a read-only list. Index 0 is the
 * whole match, the following indices are the groups in order, and a group that did not take part
 * in the match reads as an empty string.
 */
package unnamed;

import java.util.regex.Matcher;

public final class MatcherGroupList extends ReadOnlyList {

    public final MatcherMatchResult parent;

    public MatcherGroupList(MatcherMatchResult matchResult) {
        super(0);
        this.parent = matchResult;
    }

    @Override // unnamed.ReadOnlyList
    public final int getSize() {
        // Group 0 is counted in addition to groupCount, so a pattern with two groups gives a size
        // of 3.
        return ((Matcher) this.parent.matcher).groupCount() + 1;
    }

    @Override // unnamed.ReadOnlyList
    public final boolean contains(Object obj) {
        // Elements are always strings, so any other argument returns false without searching.
        if (obj instanceof String) {
            return super.contains((String) obj);
        }
        return false;
    }

    @Override // unnamed.ReadOnlyList, java.util.List
    public final Object get(int i) {
        String group = ((Matcher) this.parent.matcher).group(i);
        // Because null becomes an empty string, contains and indexOf with "" can find an unmatched
        // group.
        return group == null ? "" : group;
    }

    @Override // unnamed.ReadOnlyList, java.util.List
    public final int indexOf(Object obj) {
        if (obj instanceof String) {
            return super.indexOf((String) obj);
        }
        return -1;
    }

    @Override // unnamed.ReadOnlyList, java.util.List
    public final int lastIndexOf(Object obj) {
        if (obj instanceof String) {
            return super.lastIndexOf((String) obj);
        }
        return -1;
    }
}
