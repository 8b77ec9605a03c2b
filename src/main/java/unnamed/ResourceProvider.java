package unnamed;

import android.os.Looper;

/**
 * Items without s get no plan and support level 0; items with s get level 1.
 */
public final class ResourceProvider implements fg {
    @Override
    public final ih0 createPlan(bg listener, ok item) {
        if (item.s == null) {
            return null;
        }
        return new ih0(17, new zf(new cf0(), 6001));
    }

    @Override
    public final void prepare(Looper looper, g20 owner) {
    }

    @Override
    public final int getSupportLevel(ok item) {
        return item.s != null ? 1 : 0;
    }
}
