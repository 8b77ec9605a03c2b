// Stand-in for media3: matroska VarintReader, EBML variable-length integers.
package unnamed;

public final class VarintReader {
    public final byte[] scratch = new byte[8];
    /** length in bytes of the last varint read */
    public int length;

    /** -1 at the end of input when allowed, -2 when longer than maximumAllowedLength. */
    public long readUnsignedVarint(ExtractorInput input, boolean allowEndOfInput, boolean removeLengthMask, int maximumAllowedLength) throws ParserException {
        if (allowEndOfInput && input.position >= input.data.length) {
            return -1L;
        }
        input.readFully(scratch, 0, 1);
        int first = scratch[0] & 0xff;
        int length = 0;
        for (int i = 0; i < 8; i++) {
            if ((first & (0x80 >> i)) != 0) {
                length = i + 1;
                break;
            }
        }
        if (length == 0) {
            throw ParserException.createForMalformedContainer("No valid varint length mask found", null);
        }
        if (length > maximumAllowedLength) {
            return -2L;
        }
        input.readFully(scratch, 1, length - 1);
        long value = removeLengthMask ? first & ~(0x80 >> (length - 1)) : first;
        for (int i = 1; i < length; i++) {
            value = value << 8 | scratch[i] & 0xff;
        }
        this.length = length;
        return value;
    }
}
