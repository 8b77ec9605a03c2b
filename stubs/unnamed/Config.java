// Stand-in for the library task merged into MediaCacheTask kind 0: the configuration whose setting it reads.
package unnamed;

public final class Config {
    public final Settings settings;

    public Config(Settings settings) {
        this.settings = settings;
    }

    public static final class Settings {
        public final Object value;

        public Settings(Object value) {
            this.value = value;
        }
    }
}
