// Stand-in for media3: LoadEventInfo, the task id and URI of one load.
package unnamed;

import android.net.Uri;

public final class LoadInfo {
    public final long loadTaskId;
    public final Uri uri;

    public LoadInfo(long loadTaskId, Uri uri) {
        this.loadTaskId = loadTaskId;
        this.uri = uri;
    }
}
