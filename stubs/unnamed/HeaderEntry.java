// Stand-in for Kotlin's standard library: kotlin.Pair.
package unnamed;

public final class HeaderEntry {
    public final Object first;
    public final Object second;

    public HeaderEntry(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
