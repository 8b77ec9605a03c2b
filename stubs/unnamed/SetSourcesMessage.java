// Stand-in for the media3 player engine: ExoPlayerImplInternal.MediaSourceListUpdateMessage, the playlist handed to
// its internal player (message 17).
package unnamed;

import java.util.List;

public final class SetSourcesMessage {
    public final List holders;
    public final RandomShuffleOrder shuffleOrder;
    public final int windowIndex;
    public final long positionUs;

    public SetSourcesMessage(List holders, RandomShuffleOrder shuffleOrder, int windowIndex, long positionUs) {
        this.holders = holders;
        this.shuffleOrder = shuffleOrder;
        this.windowIndex = windowIndex;
        this.positionUs = positionUs;
    }
}
