// Stand-in for media3: Metadata.Entry.
package unnamed;

public interface MetadataEntry {
}
