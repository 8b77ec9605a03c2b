package unnamed;

import android.util.Log;

/**
 * Where RequestParser's users log a native timer write: one info line per message.
 */
public final class ScheduleLog implements OnResultCallback {
    @Override
    public final Object onResult(Object message) {
        Log.i("SignageNativeSchedule", String.valueOf(message));
        return Unit.INSTANCE;
    }
}
