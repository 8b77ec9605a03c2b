// Stand-in for OkHttp internals: http2 Settings, up to ten values, each present when its bit is set.
package unnamed;

public final class Settings {
    public int set;
    public final Object values = new int[10];

    public Settings(int kind, char unused) {
    }

    public void put(int id, int value) {
        if (id < 0 || id >= 10) {
            return;
        }
        set |= 1 << id;
        ((int[]) values)[id] = value;
    }

    /** INITIAL_WINDOW_SIZE (id 7), 65535 when unset. */
    public int windowSize() {
        return (set & 1 << 7) != 0 ? ((int[]) values)[7] : 65535;
    }
}
