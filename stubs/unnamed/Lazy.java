// Stand-in for Kotlin's standard library: lazy(SYNCHRONIZED). A failed initializer is not kept, so get() tries again.
package unnamed;

public final class Lazy {
    private static final Object UNSET = new Object();
    private Function0 initializer;
    private volatile Object value = UNSET;

    public Lazy(Function0 initializer) {
        this.initializer = initializer;
    }

    public Object get() {
        Object v = value;
        if (v != UNSET) {
            return v;
        }
        synchronized (this) {
            if (value == UNSET) {
                value = initializer.invoke();
                initializer = null;
            }
            return value;
        }
    }

    public boolean isInitialized() {
        return value != UNSET;
    }
}
