// Stand-in for Kotlin's standard library: lazy(SYNCHRONIZED). A failed initializer is not kept, so get() tries again.
package unnamed;

public final class Lazy {
    private static final Object UNSET = new Object();
    private xk initializer;
    private volatile Object value = UNSET;

    public Lazy(xk initializer) {
        this.initializer = initializer;
    }

    public Object get() {
        Object v = value;
        if (v != UNSET) {
            return v;
        }
        synchronized (this) {
            if (value == UNSET) {
                value = initializer.i();
                initializer = null;
            }
            return value;
        }
    }

    public boolean isInitialized() {
        return value != UNSET;
    }
}
