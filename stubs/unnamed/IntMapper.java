// Stand-in for Kotlin's standard library: an (Int) -> R function, as ActionFunction kind 1 adapts it.
package unnamed;

public interface IntMapper {
    Object map(int value);
}
