// Stand-in for media3: ParsableByteArray, bytes read from a position up to a limit.
package unnamed;

public final class ParsableByteArray {
    public byte[] a;
    public int b;
    public int c;

    public ParsableByteArray() {
        this.a = new byte[0];
    }

    /** bytesLeft */
    public int a() {
        return c - b;
    }

    /** reset to a new array of limit bytes, position 0 */
    public void J(int limit) {
        a = a.length < limit ? new byte[limit] : a;
        b = 0;
        c = limit;
    }

    /** setPosition */
    public void M(int position) {
        if (position < 0 || position > c) {
            throw new IllegalArgumentException();
        }
        b = position;
    }

    /** skipBytes */
    public void N(int count) {
        M(b + count);
    }

    /** readUnsignedByte */
    public int z() {
        return a[b++] & 0xff;
    }

    /** readUnsignedInt, big-endian */
    public long B() {
        long value = (a[b] & 0xffL) << 24 | (a[b + 1] & 0xffL) << 16 | (a[b + 2] & 0xffL) << 8 | a[b + 3] & 0xffL;
        b += 4;
        return value;
    }
}
