// Stand-in for the media3 player engine: MediaItem.LocalConfiguration, where an item's media is (the rest is not read).
package unnamed;

import android.net.Uri;

import java.util.List;

public final class LocalConfiguration {
    public final Uri uri;

    public LocalConfiguration(Uri uri, String mimeType, Object drmConfiguration, List streamKeys,
            ArrayMediaList subtitleConfigurations, long imageDurationMs) {
        this.uri = uri;
    }
}
