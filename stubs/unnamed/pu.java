// Stand-in for media3: MediaCodecAudioRenderer, holding its event dispatcher.
package unnamed;

public final class pu {
    public final x4 K0;

    public pu(x4 eventDispatcher) {
        this.K0 = eventDispatcher;
    }
}
