package unnamed;

import android.net.Uri;

/** Matches https requests on the asset host under "/android/" to the configured handler. */
public final class InterceptorAdapter {
    public final CallbackBuilder config;

    public InterceptorAdapter(CallbackBuilder config) {
        this.config = config;
    }

    /** The handler for a matching URL, or null. */
    public final ConnectionPool match(Uri uri) {
        String path = uri.getPath();
        if (Intrinsics.areEqual(uri.getScheme(), "https")
                && Intrinsics.areEqual(uri.getAuthority(), "appassets.androidplatform.net")
                && path != null && path.startsWith("/android/")) {
            return config.handler;
        }
        return null;
    }

    /** The path below "/android/": "/android/js/app.js" gives "js/app.js". */
    public final String assetPath(String path) {
        return path.substring("/android/".length());
    }
}
