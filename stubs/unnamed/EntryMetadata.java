// Stand-in for the media3 player engine: MediaMetadata, here only its EMPTY instance.
package unnamed;

public final class EntryMetadata {
    public static final EntryMetadata EMPTY = new EntryMetadata();
}
