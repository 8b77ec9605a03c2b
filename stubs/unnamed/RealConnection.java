// Stand-in for OkHttp internals: RealConnection (its calls, no-new-exchanges flag and socket).
package unnamed;

import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public final class RealConnection {
    public final List calls = new ArrayList();
    public boolean noNewExchanges;
    public Socket socket;
}
