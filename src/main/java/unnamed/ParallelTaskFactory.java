/*
 * Builds, for one track group, an immutable list with one element per track; each element gets the
 * group index, the group, its track position, the sink, that track's support value, the useCache
 * flag, one context shared by the whole list, and the group's threshold.
 */
package unnamed;

public final class ParallelTaskFactory implements TrackInfoFactory {
    public final xe source;
    public final se sink;
    public final boolean useCache;
    public final int[] thresholds;

    public ParallelTaskFactory(xe source, se sink, boolean useCache, int[] thresholds) {
        this.source = source;
        this.sink = sink;
        this.useCache = useCache;
        this.thresholds = thresholds;
    }

    @Override
    public final RegularImmutableList create(int groupIndex, TrackGroup group, int[] support) {
        xe source = this.source;
        source.getClass();
        se sink = this.sink;
        le context = new le(source, sink);
        // thresholds needs an entry at every group index passed in, and support needs at least
        // group.length entries.
        int threshold = this.thresholds[groupIndex];
        ArrayListBuilder builder = ImmutableList.builder();
        for (int i = 0; i < group.length; i++) {
            builder.add(new oe(groupIndex, group, i, sink, support[i], this.useCache, context, threshold));
        }
        return builder.build();
    }
}
