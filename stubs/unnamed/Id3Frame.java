// Stand-in for media3: metadata.id3.Id3Frame, a frame known by its id.
package unnamed;

public abstract class Id3Frame implements MetadataEntry {
    public final String id;

    public Id3Frame(String id) {
        this.id = id;
    }
}
