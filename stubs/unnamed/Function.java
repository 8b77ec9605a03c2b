// Stand-in for Guava: base.Function.
package unnamed;

public interface Function {
    Object apply(Object input);
}
