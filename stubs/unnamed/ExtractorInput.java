// Stand-in for media3: extractor.ExtractorInput, here over bytes in memory; reading past the end throws.
package unnamed;

import java.io.EOFException;
import java.io.UncheckedIOException;

public final class ExtractorInput {
    public byte[] data;
    public int position;

    public void readFully(byte[] target, int offset, int length) {
        require(length);
        System.arraycopy(data, position, target, offset, length);
        position += length;
    }

    public void skipFully(int length) {
        require(length);
        position += length;
    }

    private void require(int length) {
        if (length > data.length - position) {
            throw new UncheckedIOException(new EOFException());
        }
    }
}
