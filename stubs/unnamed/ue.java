// Stand-in for media3: DefaultTrackSelector.TrackInfo.Factory.
package unnamed;

public interface ue {
    RegularImmutableList createTasks(int rendererIndex, TrackGroup trackGroup, int[] formatSupport);
}
