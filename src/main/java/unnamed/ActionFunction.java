/*
 * Dispatches onResult by kind onto target, and each branch casts both target and arg, so the two
 * must match. Kind 0 prints an element, writing "(this Collection)" when the element is the target
 * itself. Kind 1 unboxes an Integer for IntMapper.map. Kind 2 is the close callback that
 * MediaCache.openRangeStream attaches to each stream. Any other kind stores a Pair of rotations in
 * the connector's DeviceInfo and returns true.
 */
package unnamed;

public final class ActionFunction implements OnResultCallback {

    public final int kind;
    public final Object target;

    public ActionFunction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object onResult(Object arg) {
        int idx = this.kind;
        Object self = this.target;
        switch (idx) {
            case 0:
                if (arg == self) {
                    return "(this Collection)";
                }
                return String.valueOf(arg);
            case 1:
                int num = (Integer) arg;
                return ((IntMapper) self).map(num);
            case 2:
                // Drops a closed response stream from the cache's open set
                TrackedInputStream closeable = (TrackedInputStream) arg;
                // Takes responseLock before the stream's lock, the same order closeResponseStreams
                // uses. A stream whose closeError is set stays in openStreams, and that check then
                // reports it.
                synchronized (((MediaCache) self).responseLock) {
                    boolean shouldRemove;
                    synchronized (closeable.lock) {
                        shouldRemove = closeable.closed && closeable.closeError == null;
                    }
                    if (shouldRemove) {
                        ((MediaCache) self).openStreams.remove(closeable);
                    }
                    return Unit.INSTANCE;
                }
            default:
                // Turns the picture and the TV's menus: the pair holds the screen and menu rotations.
                Pair resp = (Pair) arg;

                DeviceInfo receiver = ((HisenseConnector) self).deviceInfo;
                Object stat = resp.first;
                receiver.setScreenRotation((Integer) stat);
                Object value = resp.second;
                receiver.setMenuRotation((Integer) value);
                return Boolean.TRUE;
        }
    }
}
