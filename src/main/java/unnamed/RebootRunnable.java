package unnamed;

import android.content.Context;
import android.os.PowerManager;

/**
 * Work SystemUtils starts on a thread of its own; kind 4 reboots the TV (needs REBOOT).
 */
public final class RebootRunnable implements Runnable {
    private final int kind;
    private final Context context;

    public RebootRunnable(int kind, Context context) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public void run() {
        if (kind == 4) {
            ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).reboot(null);
        }
    }
}
