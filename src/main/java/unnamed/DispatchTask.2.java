package unnamed;

import android.util.Pair;

/**
 * Holds the arguments of one load event so they can be passed to the relay when this runs.
 */
public final class DispatchTask implements Runnable {
    public final EventForwarder owner;
    public final Pair entry;
    public final LoadInfo listener;
    public final LoadData callback;
    public final int position;

    public DispatchTask(EventForwarder headerTableListener, Pair pair, LoadInfo listener, LoadData callback, int index) {
        this.owner = headerTableListener;
        this.entry = pair;
        this.listener = listener;
        this.callback = callback;
        this.position = index;
    }

    @Override
    public final void run() {
        EventRelay relay = owner.source.relay;
        Pair pair = this.entry;
        // pair.first must be an Integer and pair.second a PeriodId, otherwise these casts throw
        // ClassCastException.
        relay.onLoad((Integer) pair.first, (PeriodId) pair.second, listener, callback, position);
    }
}
