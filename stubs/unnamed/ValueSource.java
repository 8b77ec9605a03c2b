// Stand-in for the library task merged into MediaCacheTask's default kind (nothing in the app builds
// it): a source whose loader loads a value by two keys.
package unnamed;

public final class ValueSource {
    public Loader loader;

    public interface Loader {
        Object load(String first, String second);
    }
}
