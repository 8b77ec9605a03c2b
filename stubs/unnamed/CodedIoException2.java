// Stand-in for media3: DataSourceException, an IOException (nothing reads its PlaybackException reason code here).
package unnamed;

import java.io.IOException;

public class CodedIoException2 extends IOException {
    public CodedIoException2(String message, IOException cause, int reason) {
        super(message, cause);
    }
}
