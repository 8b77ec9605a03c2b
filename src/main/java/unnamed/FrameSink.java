/*
 * Declares callbacks that advance over input at a timestamp, report progress and flush.
 */
package unnamed;

public interface FrameSink {
    boolean tryAdvance(ExtractorInput block, long timestamp) throws e40, hb, kj, oo, re0, x2;

    void onProgress(int i, long timestamp);

    void flushUntil(long timestamp);
}
