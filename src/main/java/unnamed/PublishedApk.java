package unnamed;

import android.net.Uri;

import java.io.File;

/** An update APK published to the shared Downloads folder: its file and its MediaStore item. */
public final class PublishedApk {
    public final File file;
    public final Uri uri;

    public PublishedApk(File file, Uri uri) {
        this.file = file;
        this.uri = uri;
    }
}
