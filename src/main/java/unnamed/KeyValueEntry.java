/*
 * Holds one key with two conflicting values and builds the error for a duplicate key.
 */
package unnamed;

public final class KeyValueEntry {
  public final Object key;
  public final Object firstValue;
  public final Object secondValue;

  public KeyValueEntry(Object key, Object firstValue, Object secondValue) {
    this.key = key;
    this.firstValue = firstValue;
    this.secondValue = secondValue;
  }

  /**
   * Returns the exception rather than throwing it, leaving the throw to the caller.
   */
  public final IllegalArgumentException duplicateKeyException() {
    return new IllegalArgumentException(
        "Multiple entries with same key: " + this.key + "=" + this.firstValue + " and " + this.key + "=" + this.secondValue);
  }
}
