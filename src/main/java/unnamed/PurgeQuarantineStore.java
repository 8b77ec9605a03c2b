package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/**
 * The purge quarantine, kept twice: under "state" in its own preferences and in a marker file.
 * A purge counts as pending until both records read "CLEAR", so a wiped or fresh data directory
 * starts quarantined. Callers hold this object's monitor.
 */
public final class PurgeQuarantineStore {
    public final SharedPreferences prefs;
    public final File markerFile;
    public boolean quarantined;

    public PurgeQuarantineStore(Context context) {
        this.prefs = context.getSharedPreferences("perfect_signage_purge_quarantine", Context.MODE_PRIVATE);
        this.markerFile = new File(context.getNoBackupFilesDir(), "perfect-signage-purge-quarantine");
    }

    public final boolean hasPendingPurge() {
        return !(Intrinsics.areEqual(this.prefs.getString("state", null), "CLEAR") && Intrinsics.areEqual(readMarkerState(), "CLEAR"));
    }

    /**
     * The marker's state, or null when it is absent or cannot be read.
     */
    public final String readMarkerState() {
        try {
            return this.markerFile.isFile() ? new String(Files.readAllBytes(this.markerFile.toPath()), Charsets.UTF_8) : null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Writes the state to a temporary file, syncs it, renames it over the marker and reads it back.
     */
    public final boolean writeMarkerState(String state) {
        File temp = new File(this.markerFile.getParentFile(), this.markerFile.getName() + ".tmp");
        try (FileOutputStream out = new FileOutputStream(temp)) {
            out.write(state.getBytes(Charsets.UTF_8));
            out.getFD().sync();
        } catch (Exception e) {
            temp.delete();
            return false;
        }
        return temp.renameTo(this.markerFile) && Intrinsics.areEqual(readMarkerState(), state);
    }
}
