// Stand-in for Guava: CharMatcher.is(c), matching the one character whose code it holds.
package unnamed;

public final class m1 {
    public final int c;

    public m1(int c) {
        this.c = c;
    }

    public boolean matches(char ch) {
        return ch == c;
    }
}
