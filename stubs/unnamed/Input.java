// Stand-in for the library task merged into MediaCacheTask kind 0: the input it reads.
package unnamed;

public final class Input {
    private final Object value;

    public Input(Object value) {
        this.value = value;
    }

    public Object get() {
        return value;
    }
}
