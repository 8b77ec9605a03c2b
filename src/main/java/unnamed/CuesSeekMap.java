/*
 * Builds a chunk index from the cue points stored for one track, so a seek time can be mapped to
 * byte positions. The constructor derives each cue's size and duration from the gap to the next
 * cue. It then drops trailing cues whose time is at or past the total duration, closes off the
 * last kept cue, and stores the resulting index. getSeekPoints delegates to that index, or returns
 * the start point when the track has no cues.
 */
package unnamed;

import android.util.Log;
import android.util.SparseArray;

import java.util.Arrays;
import java.util.List;

public final class CuesSeekMap implements SeekMap {
  public final SparseArray cuesByTrack;
  public final long durationUs;
  public final ChunkIndex cueIndex;
  public final int trackNumber;

  public CuesSeekMap(SparseArray cuesByTrack, long durationUs, int trackNumber, long segmentContentPosition, long segmentDurationUs) {
    this.cuesByTrack = cuesByTrack;
    this.durationUs = durationUs;
    this.trackNumber = trackNumber;
    List cues = (List) cuesByTrack.get(trackNumber);
    ChunkIndex index = null;
    if (cues != null && !cues.isEmpty()) {
      int cuesSize = cues.size();
      int[] sizes = new int[cuesSize];
      long[] offsets = new long[cuesSize];
      long[] durationsUs = new long[cuesSize];
      long[] timesUs = new long[cuesSize];
      for (int i = 0; i < cuesSize; i++) {
        CuePoint cuePoint = (CuePoint) cues.get(i);
        timesUs[i] = cuePoint.timeUs;
        offsets[i] = cuePoint.position;
      }
      int index2 = 0;
      int lastIndex;
      while (true) {
        lastIndex = cuesSize - 1;
        if (index2 >= lastIndex) {
          break;
        }
        int nextIndex = index2 + 1;
        // Size and duration are differences to the next cue. For example, offsets 100 and 400 give
        // a size of 300. The last entry is filled in separately below.
        sizes[index2] = (int) (offsets[nextIndex] - offsets[index2]);
        durationsUs[index2] = timesUs[nextIndex] - timesUs[index2];
        index2 = nextIndex;
      }
      int lastCue = lastIndex;
      // Steps back over cues timed at or beyond durationUs but never past index 0, so at least one
      // cue always survives.
      while (lastCue > 0 && timesUs[lastCue] >= durationUs) {
        lastCue--;
      }
      // The kept last cue extends to segmentContentPosition plus segmentDurationUs, minus its own
      // offset. Its duration is whatever remains of durationUs after its time.
      sizes[lastCue] = (int) ((segmentContentPosition + segmentDurationUs) - offsets[lastCue]);
      durationsUs[lastCue] = durationUs - timesUs[lastCue];
      if (lastCue < lastIndex) {
        Log.w("MatroskaExtractor", "Discarding trailing cue points with timestamps greater than total duration.");
        int trimmedLength = lastCue + 1;
        // All four arrays are cut to the same length so their entries stay aligned by index.
        int[] trimmedSizes = Arrays.copyOf(sizes, trimmedLength);
        long[] trimmedOffsets = Arrays.copyOf(offsets, trimmedLength);
        long[] trimmedDurationsUs = Arrays.copyOf(durationsUs, trimmedLength);
        long[] trimmedTimesUs = Arrays.copyOf(timesUs, trimmedLength);
        sizes = trimmedSizes;
        durationsUs = trimmedDurationsUs;
        offsets = trimmedOffsets;
        timesUs = trimmedTimesUs;
      }
      index = new ChunkIndex(sizes, offsets, durationsUs, timesUs);
    }
    this.cueIndex = index;
  }

  @Override
  public final boolean isSeekable() {
    int i = this.trackNumber;
    List list = (List) this.cuesByTrack.get(i);
    // Rechecks the cue list instead of cueIndex; both depend on the same non-empty test made in
    // the constructor.
    return (list == null || list.isEmpty()) ? false : true;
  }

  @Override
  public final SeekPoints getSeekPoints(long timeUs) {
    ChunkIndex cueIndex = this.cueIndex;
    if (cueIndex == null) {
      // With no cue index, both bracketing points are SeekPoint.START.
      return new SeekPoints(SeekPoint.START, SeekPoint.START);
    }
    return cueIndex.getSeekPoints(timeUs);
  }

  @Override
  public final long getDurationUs() {
    return this.durationUs;
  }
}
