// Stand-in for media3: ParserException, a malformed or unsupported container.
package unnamed;

import java.io.IOException;

public final class ParserException extends IOException {
    public ParserException(String message, Throwable cause, boolean contentIsMalformed) {
        super(message, cause);
    }

    public static ParserException createForMalformedContainer(String message, Throwable cause) {
        return new ParserException(message, cause, true);
    }
}
