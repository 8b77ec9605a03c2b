/*
 * Checked exception that carries a message and an underlying cause.
 */
package unnamed;

public final class CueParseException extends Exception {
  public CueParseException(String str, Throwable cause) {
    super(str, cause);
  }
}
