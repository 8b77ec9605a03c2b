// Stand-in for Guava: base.Function.
package unnamed;

public interface fp {
    Object apply(Object input);
}
