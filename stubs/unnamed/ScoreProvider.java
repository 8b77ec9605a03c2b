// Stand-in for media3: MediaCodecUtil.ScoreProvider, a codec's score for a format (higher is better).
package unnamed;

public interface ScoreProvider {
    int getScore(Object codecInfo);
}
