// Stand-in for media3: extractor.TrackOutput, where an extractor puts a track's sample data and times.
package unnamed;

public interface TrackOutput {
    void sampleData(byte[] data, int offset, int length);

    void sampleMetadata(long timeUs, int flags, int size, int offset);
}
