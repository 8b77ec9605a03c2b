package unnamed;

import android.util.Log;

import com.jamdeo.tv.ISourceListener;

import java.util.function.BiConsumer;

/**
 * Source listener HotelSourceManager registers: it logs the switches the TV reports and hands each
 * signal status report (source, status) to the manager's dispatch.
 */
public final class DefaultSourceListener implements ISourceListener {
    private final BiConsumer<Integer, Integer> statusChanged;

    public DefaultSourceListener(BiConsumer<Integer, Integer> statusChanged) {
        this.statusChanged = statusChanged;
    }

    @Override
    public void onSourceChanged(int source) {
        Log.d("HotelSourceManager", "source changed to " + source);
    }

    @Override
    public void onSignalStatusChanged(int source, int status) {
        statusChanged.accept(source, status);
    }
}
