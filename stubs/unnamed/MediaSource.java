// Stand-in for the media3 player engine: ProgressiveMediaSource over a local MP4 file. Nothing is decoded; preparing
// reads the duration from the file's movie header (moov/mvhd).
package unnamed;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

public final class MediaSource {
    public final MediaEntry mediaItem;

    public MediaSource(MediaEntry mediaItem) {
        this.mediaItem = mediaItem;
    }

    /** The duration in us, or PlayerUtil.TIME_UNSET when the header leaves it unknown. */
    public long readDurationUs() throws IOException {
        try (RandomAccessFile file = new RandomAccessFile(mediaItem.localConfiguration.uri.getPath(), "r")) {
            long[] moov = findBox(file, 0L, file.length(), "moov");
            long[] mvhd = moov == null ? null : findBox(file, moov[0], moov[1], "mvhd");
            if (mvhd == null) {
                throw new IOException("No movie header.");
            }
            file.seek(mvhd[0]);
            int version = file.readUnsignedByte();
            // flags, then the creation and modification times: 4 bytes each in version 0, 8 in version 1
            file.skipBytes(version == 1 ? 19 : 11);
            long timescale = file.readInt() & 0xFFFFFFFFL;
            long duration = version == 1 ? file.readLong() : file.readInt() & 0xFFFFFFFFL;
            if (timescale == 0L || duration == (version == 1 ? -1L : 0xFFFFFFFFL)) {
                return PlayerUtil.TIME_UNSET;
            }
            return duration / timescale * 1000000L + duration % timescale * 1000000L / timescale;
        }
    }

    /** {content start, end} of the first box of this type in [start, end), or null. */
    private static long[] findBox(RandomAccessFile file, long start, long end, String type) throws IOException {
        long position = start;
        while (position + 8L <= end) {
            file.seek(position);
            long size = file.readInt() & 0xFFFFFFFFL;
            byte[] name = new byte[4];
            file.readFully(name);
            long header = 8L;
            if (size == 1L) {
                size = file.readLong();
                header = 16L;
            } else if (size == 0L) {
                size = end - position;
            }
            if (size < header || size > end - position) {
                throw new IOException("Malformed box.");
            }
            if (new String(name, StandardCharsets.ISO_8859_1).equals(type)) {
                return new long[]{position + header, position + size};
            }
            position += size;
        }
        return null;
    }
}
