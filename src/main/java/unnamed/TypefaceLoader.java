/*
 * Turns a font-family resource entry into a Typeface. For a provider-backed entry it first tries a
 * named system font, then a provider result cache, and otherwise fetches the fonts through
 * FontsContractCompat and builds a Typeface with the loader chosen for this SDK level; the
 * typeface or a status code is posted to a FontCallback on the main looper. Entries backed by font
 * files go straight to the loader. A non-null result is also put into typefaceCache under a key
 * derived from the resources' package name.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

public abstract class TypefaceLoader {
    public static final LruCache typefaceCache = new LruCache(0);
    public static TypefaceCompatBaseImpl loader;

    static {
        // API 29 and above uses the API 29 implementation, API 28 uses the API 28 one, and
        // anything older uses the base implementation.
        int i = Build.VERSION.SDK_INT;
        if (i >= 29) {
            loader = new TypefaceCompatApi29Impl();
        } else if (i >= 28) {
            loader = new TypefaceCompatApi28Impl();
        } else {
            loader = new TypefaceCompatBaseImpl();
        }
    }

    public static Typeface loadTypeface(Context context, FamilyResourceEntry fontEntry, Resources resources) {
        Typeface typeface;
        if (fontEntry instanceof ProviderResourceEntry) {
            ProviderResourceEntry providerEntry = (ProviderResourceEntry) fontEntry;
            // A named system font that differs from the default wins over the provider request
            String systemFontFamily = providerEntry.systemFontFamilyName;
            Typeface systemTypeface = null;
            // A null or empty family name skips this step. A name that resolves to the same face
            // as the default is treated as not found, so an unknown name does not hide the
            // provider request.
            if (systemFontFamily != null && !systemFontFamily.isEmpty()) {
                Typeface created = Typeface.create(systemFontFamily, 0);
                Typeface defaultTypeface = Typeface.create(Typeface.DEFAULT, 0);
                if (created != null && !created.equals(defaultTypeface)) {
                    systemTypeface = created;
                }
            }
            if (systemTypeface != null) {
                return systemTypeface;
            }
            Handler handler = new Handler(Looper.getMainLooper());
            FontCallback callback = new FontCallback();
            FontRequest request = providerEntry.request;
            // Cached provider results are keyed by request.identifier with "-0" appended.
            String cacheKey = ((String) request.identifier).concat("-0");
            typeface = (Typeface) FontRequestWorker.typefaceCache.get(cacheKey);
            if (typeface != null) {
                // A cache hit is still reported through the callback, posted to the main looper
                // rather than called directly.
                handler.post(new FontCallbackRunnable(callback, typeface));
            } else {
                LruCache fontCache = FontRequestWorker.typefaceCache;
                Typeface cached = (Typeface) fontCache.get(cacheKey);
                FontResult result;
                fetch:
                {
                    if (cached != null) {
                        result = new FontResult(0, cached);
                    } else {
                        FontResult fetched;
                        try {
                            fetched = FontsContractCompat.fetchFonts(context, request);
                        } catch (PackageManager.NameNotFoundException e) {
                            result = new FontResult(-1, 0);
                            break fetch;
                        }
                        FontInfo[] fonts = (FontInfo[]) fetched.value;
                        int fetchStatus = fetched.status;
                        int status;
                        // A successful fetch with no fonts gives status 1. With fonts, the first
                        // non-zero resultCode decides: a negative code becomes -3 and a positive
                        // one is kept. Fetch status 1 gives -2, and any other fetch status gives
                        // -3. Example: fonts with codes 0 and then 3 give status 3.
                        if (fetchStatus == 0) {
                            status = 1;
                            if (fonts != null && fonts.length != 0) {
                                status = 0;
                                for (FontInfo font : fonts) {
                                    int fontStatus = font.resultCode;
                                    if (fontStatus != 0) {
                                        status = fontStatus < 0 ? -3 : fontStatus;
                                        break;
                                    }
                                }
                            }
                        } else if (fetchStatus == 1) {
                            status = -2;
                        } else {
                            status = -3;
                        }
                        // Only status 0 builds a Typeface, and a null from the loader turns the
                        // result into -3. Only a built Typeface is put into the provider cache, so
                        // a later call with the same request key finds it.
                        if (status != 0) {
                            result = new FontResult(status, 0);
                        } else {
                            Typeface loaded = loader.createFromFontInfo(context, fonts);
                            if (loaded != null) {
                                fontCache.put(cacheKey, loaded);
                                result = new FontResult(0, loaded);
                            } else {
                                result = new FontResult(-3, 0);
                            }
                        }
                    }
                }
                int resultStatus = result.status;
                // Status 0 posts the typeface; any other status posts only the code.
                if (resultStatus == 0) {
                    handler.post(new FontCallbackRunnable(callback, (Typeface) result.value));
                } else {
                    handler.post(new FontCallbackRunnable(callback, resultStatus));
                }
                typeface = (Typeface) result.value;
            }
        } else {
            // Any entry that is not provider-backed is cast to FontFamilyFilesResourceEntry, so an
            // entry of another type would fail with ClassCastException.
            typeface = loader.createFromFontFamilyFilesResourceEntry(context, (FontFamilyFilesResourceEntry) fontEntry, resources);
        }
        // A null typeface is not cached.
        if (typeface != null) {
            typefaceCache.put(createResourceUid(resources), typeface);
        }
        return typeface;
    }

    /**
     * The key is the name of the package that owns the fixed resource id, followed by that id and
     * a "-0" suffix.
     */
    public static String createResourceUid(Resources resources) {
        return resources.getResourcePackageName(2131099648) + "-2131099648-0";
    }
}
