package unnamed;

import android.util.Log;

import com.jamdeo.tv.ISourceListener;

/**
 * Source listener HotelSourceManager registers; it only logs the switches the TV reports.
 */
public final class DefaultSourceListener implements ISourceListener {
    @Override
    public void onSourceChanged(int source) {
        Log.d("HotelSourceManager", "source changed to " + source);
    }
}
