// Stand-in for the media3 player engine: the Util and C members it uses (clamping, ms/us conversion, TIME_UNSET).
package unnamed;

public final class PlayerUtil {
    public static final long TIME_UNSET = -9223372036854775807L;

    private PlayerUtil() {}

    public static float constrainValue(float value, float min, float max) {
        return Math.max(min, Math.min(value, max));
    }

    public static long msToUs(long timeMs) {
        return timeMs == TIME_UNSET || timeMs == Long.MIN_VALUE ? timeMs : timeMs * 1000L;
    }

    public static long usToMs(long timeUs) {
        return timeUs == TIME_UNSET || timeUs == Long.MIN_VALUE ? timeUs : timeUs / 1000L;
    }
}
