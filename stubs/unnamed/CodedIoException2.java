// Stand-in for media3: DataSourceException, an IOException with a PlaybackException reason code.
package unnamed;

import java.io.IOException;

public class CodedIoException2 extends IOException {
    public final int reason;

    public CodedIoException2(String message, IOException cause, int reason) {
        super(message, cause);
        this.reason = reason;
    }
}
