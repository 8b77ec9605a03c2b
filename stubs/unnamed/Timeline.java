// Stand-in for the media3 player engine: Timeline, the windows a player holds, each with its uid and duration.
package unnamed;

public abstract class Timeline {
    public abstract int windowCount();

    public abstract Object uidOf(int windowIndex);

    /** C.TIME_UNSET while the window's media is not prepared. */
    public abstract long durationUs(int windowIndex);

    public boolean isEmpty() {
        return windowCount() == 0;
    }

    /** The window with this uid, or -1. */
    public int indexOfUid(Object uid) {
        for (int i = 0; i < windowCount(); i++) {
            if (uidOf(i).equals(uid)) {
                return i;
            }
        }
        return -1;
    }
}
