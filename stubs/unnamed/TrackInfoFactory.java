// Stand-in for media3: DefaultTrackSelector.TrackInfo.Factory.
package unnamed;

public interface TrackInfoFactory {
    RegularImmutableList create(int rendererIndex, TrackGroup trackGroup, int[] formatSupport);
}
