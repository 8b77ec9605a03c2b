// Stand-in for media3: the data source the type 15 factory makes (its matcher is not read here).
package unnamed;

public final class nd implements DataSource {
    public nd(CharMatcher matcher) {
    }
}
