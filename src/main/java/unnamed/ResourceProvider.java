package unnamed;

import android.os.Looper;

/**
 * Items without s get no plan and support level 0; items with s get level 1.
 */
public final class ResourceProvider implements fg {
    @Override
    public final ConnectionPool createPlan(bg listener, TrackFormat item) {
        if (item.s == null) {
            return null;
        }
        return new ConnectionPool(17, new zf(new cf0(), 6001));
    }

    @Override
    public final void prepare(Looper looper, g20 owner) {
    }

    @Override
    public final int getSupportLevel(TrackFormat item) {
        return item.s != null ? 1 : 0;
    }
}
