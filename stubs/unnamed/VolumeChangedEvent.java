// Stand-in for the media3 player engine: the volume-changed event of its ListenerSet.
package unnamed;

public final class VolumeChangedEvent implements ListenerEvent {
    public final float volume;

    public VolumeChangedEvent(float volume) {
        this.volume = volume;
    }

    @Override
    public void invoke(PlayerListener listener) {
        listener.onVolumeChanged(volume);
    }
}
