// Stand-in for Guava: CharMatcher.is(c), matching the one character whose code it holds.
package unnamed;

public final class CharMatcher {
    public final int match;

    public CharMatcher(int match) {
        this.match = match;
    }

    public boolean matches(char ch) {
        return ch == match;
    }
}
