// Stand-in for media3: DataSourceException, an IOException (nothing reads its PlaybackException reason code here).
package unnamed;

import java.io.IOException;

public class DataSourceException extends IOException {
    public DataSourceException(String message, IOException cause, int reason) {
        super(message, cause);
    }
}
