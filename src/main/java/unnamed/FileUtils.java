package unnamed;

import java.io.File;
import java.io.IOException;

/** File helpers for the WebView data and the media cache. */
public final class FileUtils {
    /** The WebView's data directory under the app's data directory. */
    public static final String NAME = "app_webview";

    private FileUtils() {}

    /**
     * Drops the old data at target, but only when target lies inside root (checked on canonical
     * paths). Never throws: data that cannot be removed stays.
     */
    public static void migrate(File root, File target) {
        try {
            String rootPath = root.getCanonicalPath() + File.separator;
            if (target.getCanonicalPath().startsWith(rootPath)) {
                deleteRecursively(target);
            }
        } catch (IOException | SecurityException e) {
            // Left in place.
        }
    }

    /** Deletes a file or a whole tree; true when nothing of it is left. */
    public static boolean deleteRecursively(File file) {
        boolean deleted = true;
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                deleted &= deleteRecursively(child);
            }
        }
        return (file.delete() || !file.exists()) && deleted;
    }
}
