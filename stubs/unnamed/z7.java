// Stand-in for media3: C.UUID_NIL.
package unnamed;

import java.util.UUID;

public final class z7 {
    private z7() {}

    public static final UUID a = new UUID(0L, 0L);
}
