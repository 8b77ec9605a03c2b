// Stand-in for media3: ParserException, a malformed or unsupported container.
package unnamed;

import java.io.IOException;

public final class r00 extends IOException {
    public r00(String message, Throwable cause, boolean contentIsMalformed) {
        super(message, cause);
    }

    /** createForMalformedContainer */
    public static r00 a(String message, Throwable cause) {
        return new r00(message, cause, true);
    }
}
