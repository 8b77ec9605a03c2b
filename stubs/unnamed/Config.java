// Stand-in for the library task merged into MediaCacheTask kind 0: the configuration whose setting it reads.
package unnamed;

public final class Config {
    public Settings settings;

    public static final class Settings {
        public Object value;
    }
}
