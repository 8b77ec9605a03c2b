// Stand-in for the media3 player engine: PlaylistTimeline, one window per playlist item, with the durations known
// when it is built.
package unnamed;

import java.util.List;

public final class PlaylistTimeline extends Timeline {
    public final int windowCount;
    public final Object[] uids;
    public final long[] durationsUs;
    public final RandomShuffleOrder shuffleOrder;

    public PlaylistTimeline(List holders, RandomShuffleOrder shuffleOrder) {
        this.windowCount = holders.size();
        this.uids = new Object[windowCount];
        this.durationsUs = new long[windowCount];
        this.shuffleOrder = shuffleOrder;
        for (int i = 0; i < windowCount; i++) {
            MediaSourceInfo holder = (MediaSourceInfo) holders.get(i);
            uids[i] = holder.getUid();
            durationsUs[i] = holder.getMediaSource().durationUs;
        }
    }

    @Override
    public int windowCount() {
        return windowCount;
    }

    @Override
    public Object uidOf(int windowIndex) {
        return uids[windowIndex];
    }

    @Override
    public long durationUs(int windowIndex) {
        return durationsUs[windowIndex];
    }

    public int firstWindowIndex(boolean shuffleModeEnabled) {
        if (isEmpty()) {
            return -1;
        }
        return shuffleModeEnabled ? shuffleOrder.getFirstIndex() : 0;
    }
}
