/*
 * Holds fixed start, end and duration times plus mutable seek and released state, and a pending
 * object created per instance.
 */
package unnamed;

public final class PlaybackClock {
    public final long startMs;
    public final long endMs;
    public final long durationMs;
    public long lastSeekMs;
    public final k7 pending;
    public boolean released;

    public PlaybackClock(long startMs, long endMs, long durationMs) {
        this.startMs = startMs;
        this.endMs = endMs;
        this.durationMs = durationMs;
        this.pending = new k7();
        // lastSeekMs starts at the same sentinel value that UNSET uses for all three times.
        this.lastSeekMs = -9223372036854775807L;
    }

    public static final PlaybackClock UNSET =
            new PlaybackClock(-9223372036854775807L, -9223372036854775807L, -9223372036854775807L);
}
