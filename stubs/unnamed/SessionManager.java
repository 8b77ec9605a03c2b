// Stand-in for media3: DefaultPlaybackSessionManager, one session id per period uid.
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class SessionManager {
    public final Map<Object, String> sessions = new HashMap<>();

    public synchronized String sessionFor(Timeline timeline, PeriodId periodId) {
        return sessions.computeIfAbsent(periodId.periodUid, uid -> UUID.randomUUID().toString());
    }
}
