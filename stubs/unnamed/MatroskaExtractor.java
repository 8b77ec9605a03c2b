// Stand-in for media3: MatroskaExtractor, the state its element handlers share and the helpers they
// call (field names as the handlers use them).
package unnamed;

import android.util.SparseArray;

import java.util.List;

public final class MatroskaExtractor {
    public ExtractorOutput j0;
    public final VarintReader b = new VarintReader();
    public final SparseArray c = new SparseArray();
    public final ParsableByteArray i = new ParsableByteArray();
    public final ParsableByteArray k = new ParsableByteArray();
    public final ParsableByteArray p = new ParsableByteArray();
    public boolean d;
    public boolean w;
    public boolean z;
    public boolean D;
    public boolean J;
    public boolean Y;
    public MatroskaTrack y;
    public List cueTimesUs;
    public int A = -1;
    public int F = -1;
    public int O;
    public int R;
    public int S;
    public int U;
    public int V;
    public int W;
    public int X;
    public int[] T;
    public long B = -1L;
    public long E = -1L;
    public long G = -1L;
    public long H = -1L;
    public long K = -1L;
    public long M;
    public long P;
    public long Q;
    public long Z;
    public long r = -1L;
    public long s = -1L;
    public long t = -9223372036854775807L;
    public long v = -9223372036854775807L;

    /** assertInCues */
    public void g(int id) throws ParserException {
        if (cueTimesUs == null) {
            throw ParserException.createForMalformedContainer("Element " + id + " must be in a Cues", null);
        }
    }

    /** assertInTrackEntry */
    public void h(int id) throws ParserException {
        if (y == null) {
            throw ParserException.createForMalformedContainer("Element " + id + " must be in a TrackEntry", null);
        }
    }

    /** scaleTimecodeToUs */
    public long n(long timecode) throws ParserException {
        if (t == -9223372036854775807L) {
            throw ParserException.createForMalformedContainer("Can't scale timecode prior to timecodeScale being set.", null);
        }
        // Plain multiplication here, where media3 scales with Util.scaleLargeTimestamp.
        return timecode * t / 1000L;
    }

    /** readScratch: fills the block header i up to requiredLength bytes. */
    public void l(ExtractorInput input, int requiredLength) throws ParserException {
        if (i.c >= requiredLength) {
            return;
        }
        if (i.a.length < requiredLength) {
            i.a = java.util.Arrays.copyOf(i.a, Math.max(i.a.length * 2, requiredLength));
        }
        input.readFully(i.a, i.c, requiredLength - i.c);
        i.c = requiredLength;
    }

    /** writeSampleData: passes size bytes of the input to the track's output and returns the count. */
    public int o(ExtractorInput input, MatroskaTrack track, int size, boolean isBlockGroup) throws ParserException {
        // Copies the bytes unchanged; media3 also writes stripped header bytes and encryption
        // signals and rewrites NAL lengths.
        byte[] sample = new byte[size];
        input.readFully(sample, 0, size);
        track.output.sampleData(sample, 0, size);
        return size;
    }

    /** commitSampleToOutput */
    public void i(MatroskaTrack track, long timeUs, int flags, int size, int offset) {
        // Passes no crypto data; media3 also hands over the track's cryptoData.
        track.output.sampleMetadata(timeUs, flags, size, offset);
    }
}
