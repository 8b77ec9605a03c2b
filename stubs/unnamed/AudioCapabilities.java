// Stand-in for media3: the audio sink builder's default capabilities object.
package unnamed;

public final class AudioCapabilities {
    public static final AudioCapabilities DEFAULT_AUDIO_CAPABILITIES = new AudioCapabilities();

    private AudioCapabilities() {}
}
