// Stand-in for the media3 player engine: Player.Listener, the events a player reports.
package unnamed;

public interface PlayerListener {
    /** 1 idle, 2 buffering, 3 ready, 4 ended. */
    default void onPlaybackStateChanged(int playbackState) {
    }

    default void onPlayWhenReadyChanged(boolean playWhenReady) {
    }

    default void onPlayerError(Exception error) {
    }

    default void onVolumeChanged(float volume) {
    }

    default void onRenderedFirstFrame() {
    }
}
