/*
 * Holds live-playback offset settings and derives the effective target offset. updateTargetOffset
 * picks either an override or a clamped configured target and, when the result changes, restarts
 * the tracking samples. Every time field uses the unset marker set up in the constructor.
 */
package unnamed;

public final class LiveOffsetController {

    public final long targetLiveOffsetUs;
    public final long minLiveOffsetUs;
    public long targetOffset;
    public long targetOffsetOverride;
    public long minTargetOffset;
    public long maxTargetOffset;
    public float maxSpeed;
    public float minSpeed;
    public float speedStep;
    public long lastAdjustTime;

    public long currentTargetOffset;
    public long previousOffset;
    public long offsetSample;
    public long speedSample;

    public LiveOffsetController(long j, long j2) {
        this.targetLiveOffsetUs = j;
        this.minLiveOffsetUs = j2;
        // Long.MIN_VALUE + 1 marks an unset value.
        long j3 = -9223372036854775807L;
        this.targetOffset = j3;
        this.targetOffsetOverride = j3;
        this.minTargetOffset = j3;
        this.maxTargetOffset = j3;
        this.maxSpeed = 0.97f;
        this.minSpeed = 1.03f;
        this.speedStep = 1.0f;
        this.lastAdjustTime = j3;
        this.currentTargetOffset = j3;
        this.previousOffset = j3;
        this.offsetSample = j3;
        this.speedSample = j3;
    }

    public final void updateTargetOffset() {
        long j = this.targetOffset;
        long j2 = -9223372036854775807L;
        long j3;
        // An override, when set, wins outright, and no configured target gives unset. Otherwise
        // the target is raised to the minimum and then capped at the maximum, each bound applying
        // only when set. For example, target 5000 with min 8000 and max 6000 becomes 8000 and then
        // 6000.
        if (j != j2) {
            j3 = this.targetOffsetOverride;
            if (j3 == j2) {
                if (this.minTargetOffset != j2 && j < this.minTargetOffset) {
                    j = this.minTargetOffset;
                }
                j3 = this.maxTargetOffset;
                if (j3 == j2 || j <= j3) {
                    j3 = j;
                }
            }
        } else {
            j3 = j2;
        }
        // An unchanged result returns early and keeps the collected samples. A new result restarts
        // from itself, clearing the samples and the last adjust time.
        if (this.currentTargetOffset == j3) {
            return;
        }
        this.currentTargetOffset = j3;
        this.previousOffset = j3;
        this.offsetSample = j2;
        this.speedSample = j2;
        this.lastAdjustTime = j2;
    }

}
