// Stand-in for the media3 player engine: ImmutableList.of(element) as it builds a one-item playlist.
package unnamed;

public final class MediaList {
    private MediaList() {}

    public static ArrayMediaList of(Object element) {
        element.getClass();
        return new ArrayMediaList(new Object[]{element});
    }
}
