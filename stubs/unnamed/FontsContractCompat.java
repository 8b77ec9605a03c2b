// Stand-in for androidx: FontsContractCompat.fetchFonts, the fonts a font provider lists for a request.
package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public final class FontsContractCompat {
    private FontsContractCompat() {}

    /** The fonts the request's provider lists for its query (status 0), or status 1 when the provider gives no answer. */
    public static FontResult fetchFonts(Context context, FontRequest request) throws PackageManager.NameNotFoundException {
        // No package name or certificate check follows, unlike androidx, which gives status 1 on a
        // certificate mismatch.
        if (context.getPackageManager().resolveContentProvider(request.providerAuthority, 0) == null) {
            throw new PackageManager.NameNotFoundException("No package found for authority: " + request.providerAuthority);
        }
        Uri uri = new Uri.Builder().scheme("content").authority(request.providerAuthority).build();
        Uri fileBaseUri = uri.buildUpon().appendPath("file").build();
        List<FontInfo> fonts = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{"_id", "file_id", "font_ttc_index",
                "font_weight", "font_italic", "result_code"}, "query = ?", new String[]{request.query}, null)) {
            // A null cursor gives status 1; androidx gives status 0 with no fonts.
            if (cursor == null) {
                return new FontResult(1, null);
            }
            while (cursor.moveToNext()) {
                long fileId = cursor.isNull(1) ? -1L : cursor.getLong(1);
                Uri fontUri = fileId == -1L ? ContentUris.withAppendedId(uri, cursor.getLong(0)) : ContentUris.withAppendedId(fileBaseUri, fileId);
                fonts.add(new FontInfo(fontUri, cursor.getInt(2), cursor.getInt(3), cursor.getInt(4) == 1, cursor.getInt(5)));
            }
        }
        return new FontResult(0, fonts.toArray(new FontInfo[0]));
    }
}
