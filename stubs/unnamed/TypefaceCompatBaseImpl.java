// Stand-in for androidx: TypefaceCompatBaseImpl, typefaces from provider fonts and from font resources.
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TypefaceCompatBaseImpl {
    /** The regular-weight upright font, or the nearest one; null when it cannot be read. */
    public Typeface createFromFontInfo(Context context, FontInfo[] fonts) {
        if (fonts.length == 0) {
            return null;
        }
        // Always aims at weight 400 upright; androidx matches the requested bold and italic style.
        FontInfo best = fonts[0];
        for (FontInfo font : fonts) {
            int score = Math.abs(font.weight - 400) + (font.italic ? 1000 : 0);
            if (score < Math.abs(best.weight - 400) + (best.italic ? 1000 : 0)) {
                best = font;
            }
        }
        File file = null;
        try {
            file = File.createTempFile("font", null, context.getCacheDir());
            try (InputStream in = context.getContentResolver().openInputStream(best.uri);
                    OutputStream out = new FileOutputStream(file)) {
                Preconditions2.copy(in, out, 8192);
            }
            return Typeface.createFromFile(file);
        } catch (IOException | RuntimeException e) {
            return null;
        } finally {
            if (file != null) {
                file.delete();
            }
        }
    }

    /** The family's first font resource. */
    public Typeface createFromFontFamilyFilesResourceEntry(Context context, FontFamilyFilesResourceEntry entry, Resources resources) {
        // First entry, not androidx's closest match to the style.
        return entry.resourceIds.length == 0 ? null : resources.getFont(entry.resourceIds[0]);
    }
}
