// Stand-in for the media3 player engine: PlaybackParameters, the speed and pitch a player plays at.
package unnamed;

public final class PlaybackSpeed {
    public static final PlaybackSpeed DEFAULT = new PlaybackSpeed(1.0F, 1.0F);
    public final float speed;
    public final float pitch;

    public PlaybackSpeed(float speed, float pitch) {
        if (!(speed > 0.0F) || !(pitch > 0.0F)) {
            throw new IllegalArgumentException();
        }
        this.speed = speed;
        this.pitch = pitch;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof PlaybackSpeed && ((PlaybackSpeed) obj).speed == speed && ((PlaybackSpeed) obj).pitch == pitch;
    }

    @Override
    public int hashCode() {
        return (527 + Float.floatToRawIntBits(speed)) * 31 + Float.floatToRawIntBits(pitch);
    }
}
