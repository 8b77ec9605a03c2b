// Stand-in for Guava: ImmutableCollection.ArrayBasedBuilder, elements gathered in a growing array.
package unnamed;

import java.util.Arrays;
import java.util.Objects;

public abstract class rp {
    public Object[] a;
    public int b;
    public boolean c;

    public rp(int initialCapacity) {
        this.a = new Object[initialCapacity];
    }

    /** add */
    public abstract rp a(Object element);

    public final void b(Object element) {
        Objects.requireNonNull(element);
        if (a.length < b + 1) {
            a = Arrays.copyOf(a, Math.max(b + 1, a.length * 2));
        } else if (c) {
            // the built list shares the array, so it is copied before it changes
            a = a.clone();
        }
        c = false;
        a[b++] = element;
    }
}
