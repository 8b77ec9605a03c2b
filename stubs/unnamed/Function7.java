// Stand-in for Kotlin's standard library: kotlin.jvm.functions.Function7.
package unnamed;

public interface Function7 {
    Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7);
}
