// Stand-in for media3: MediaCodecAudioRenderer, holding its event dispatcher.
package unnamed;

public final class pu {
    public x4 K0;
}
