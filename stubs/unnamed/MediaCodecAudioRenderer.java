// Stand-in for media3: MediaCodecAudioRenderer, holding its event dispatcher.
package unnamed;

public final class MediaCodecAudioRenderer {
    public AudioEventDispatcher eventDispatcher;
}
