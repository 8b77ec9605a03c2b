// Stand-in for OkHttp internals: RealConnection (its calls, no-new-exchanges flag and socket).
package unnamed;

import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public final class l40 {
    public final List p = new ArrayList();
    public boolean j;
    public Socket e;
}
