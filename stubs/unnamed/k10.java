// Stand-in for media3: a player listener with the two boolean callbacks the merged consumer calls.
package unnamed;

public interface k10 {
    void A(boolean value);

    void n(boolean value);
}
