package unnamed;

/**
 * The no-argument constructor starts at Long.MIN_VALUE. The int constructor leaves zero.
 */
public final class TimestampTracker {
  public long lastTimestampUs;

  public TimestampTracker() {
    this.lastTimestampUs = Long.MIN_VALUE;
  }

  // Leaves lastTimestampUs at its default of zero.
  public TimestampTracker(int ignored) {}
}
