// Stand-in for media3: C, its UUID_NIL.
package unnamed;

import java.util.UUID;

public final class C {
    private C() {}

    public static final UUID UUID_NIL = new UUID(0L, 0L);
}
