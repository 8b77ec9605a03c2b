package unnamed;

import java.util.Map;

/**
 * Outcome of an active check of one capability: the state read before, the value applied, what
 * was read back and what the restore left. available is false, with a reason, when no check ran.
 */
public final class CapabilityState {
    public final boolean available;
    public final ConnectorObservation observation;
    public final String reason;
    public final boolean restored;
    public final Map stateBefore;
    public final Map stateApplied;
    public final Map stateReadback;
    public final Map stateRestored;

    public CapabilityState(boolean available, ConnectorObservation observation, String reason, boolean restored, Map stateBefore, Map stateApplied, Map stateReadback, Map stateRestored) {
        this.available = available;
        this.observation = observation;
        this.reason = reason;
        this.restored = restored;
        this.stateBefore = stateBefore;
        this.stateApplied = stateApplied;
        this.stateReadback = stateReadback;
        this.stateRestored = stateRestored;
    }

    public static CapabilityState unavailable(String reason) {
        return new CapabilityState(false, null, reason, false, EmptyMap.INSTANCE, EmptyMap.INSTANCE, EmptyMap.INSTANCE, EmptyMap.INSTANCE);
    }
}
