// Stand-in for media3 and OkHttp internals: the small holders the merged code passes around (a
// reader task's connection, Player.Events with their event data, a pending format update).
package unnamed;

public final class Payload {
    public final Object target;

    public Payload(Object target, Object value) {
        this(target, value, 0);
    }

    public Payload(Object target, Object value, int kind) {
        this.target = target;
    }
}
