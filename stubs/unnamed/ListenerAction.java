// Stand-in for the media3 player engine: its other ListenerSet events, by kind: 4 playback state (Integer),
// 5 play when ready (Boolean), 10 player error (Exception), 15 first frame rendered.
package unnamed;

public final class ListenerAction implements ListenerEvent {
    public final int kind;
    public final Object value;

    public ListenerAction(int kind) {
        this(kind, null);
    }

    public ListenerAction(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public void invoke(PlayerListener listener) {
        switch (kind) {
            case 4:
                listener.onPlaybackStateChanged((Integer) value);
                return;
            case 5:
                listener.onPlayWhenReadyChanged((Boolean) value);
                return;
            case 10:
                listener.onPlayerError((Exception) value);
                return;
            case 15:
                listener.onRenderedFirstFrame();
                return;
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }
}
