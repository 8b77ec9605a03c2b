package unnamed;

import java.math.BigInteger;

public final class ByteUtils {
    private ByteUtils() {}

    /**
     * A P-256 coordinate as exactly 32 big-endian bytes: BigInteger's sign byte is dropped and a
     * short value is padded with leading zeros (RFC 7518 full-length coordinates).
     */
    public static byte[] toUnsignedBytes(BigInteger value) {
        byte[] bytes = value.toByteArray();
        byte[] out = new byte[32];
        int length = Math.min(bytes.length, 32);
        System.arraycopy(bytes, bytes.length - length, out, 32 - length, length);
        return out;
    }
}
