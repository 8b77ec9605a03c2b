// Stand-in for the library task merged into MediaCacheTask kind 0: the input it reads.
package unnamed;

public final class Input {
    private Object value;

    public Object get() {
        return value;
    }
}
