// Stand-in for the small static helpers of several libraries that the shrinker merged under this name:
// androidx.webkit's BoundaryInterfaceReflectionUtil.castToSuppLibClass (b), Guava's Longs.concat (k),
// androidx's FontsContractCompat.fetchFonts (r) and Kotlin's getProgressionLastElement (v).
package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public final class f7 {
    private f7() {}

    /** A proxy of clazz over the WebView's InvocationHandler, or null for null. */
    public static <T> T b(Class<T> clazz, InvocationHandler handler) {
        if (handler == null) {
            return null;
        }
        return clazz.cast(Proxy.newProxyInstance(f7.class.getClassLoader(), new Class<?>[]{clazz}, handler));
    }

    /** The arrays joined in order. */
    public static long[] k(long[]... arrays) {
        int length = 0;
        for (long[] array : arrays) {
            length += array.length;
        }
        long[] result = new long[length];
        int position = 0;
        for (long[] array : arrays) {
            System.arraycopy(array, 0, result, position, array.length);
            position += array.length;
        }
        return result;
    }

    /** The last element of the progression from start towards end by step. */
    public static int v(int start, int end, int step) {
        if (step > 0) {
            return start >= end ? end : end - differenceModulo(end, start, step);
        }
        if (step < 0) {
            return start <= end ? end : end + differenceModulo(start, end, -step);
        }
        throw new IllegalArgumentException("Step is zero.");
    }

    private static int differenceModulo(int a, int b, int c) {
        return Math.floorMod(Math.floorMod(a, c) - Math.floorMod(b, c), c);
    }

    /** The fonts the request's provider lists for its query (status 0), or status 1 when the provider gives no answer. */
    public static gk r(Context context, d1 request) throws PackageManager.NameNotFoundException {
        if (context.getPackageManager().resolveContentProvider(request.a, 0) == null) {
            throw new PackageManager.NameNotFoundException("No package found for authority: " + request.a);
        }
        Uri uri = new Uri.Builder().scheme("content").authority(request.a).build();
        Uri fileBaseUri = uri.buildUpon().appendPath("file").build();
        List<mk> fonts = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{"_id", "file_id", "font_ttc_index",
                "font_weight", "font_italic", "result_code"}, "query = ?", new String[]{request.c}, null)) {
            if (cursor == null) {
                return new gk(1, null);
            }
            while (cursor.moveToNext()) {
                long fileId = cursor.isNull(1) ? -1L : cursor.getLong(1);
                Uri fontUri = fileId == -1L ? ContentUris.withAppendedId(uri, cursor.getLong(0)) : ContentUris.withAppendedId(fileBaseUri, fileId);
                fonts.add(new mk(fontUri, cursor.getInt(2), cursor.getInt(3), cursor.getInt(4) == 1, cursor.getInt(5)));
            }
        }
        return new gk(0, fonts.toArray(new mk[0]));
    }
}
