// Stand-in for media3: an interface of the merged class with no member of its own (a marker).
package unnamed;

public interface qu {
}
