package unnamed;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/** Set and URL helpers of the player. */
public final class Keys {
    private Keys() {}

    @SafeVarargs
    public static <T> Set<T> setOf(T... items) {
        Set<T> set = new LinkedHashSet<>();
        Collections.addAll(set, items);
        return set;
    }

    public static <T> Set<T> singletonSet(T item) {
        return Collections.singleton(item);
    }

    /** The parsed URI, or null when the text is not one. */
    public static URI parseUri(String text) {
        try {
            return new URI(text);
        } catch (URISyntaxException e) {
            return null;
        }
    }

    /**
     * The viewport for an orientation on a root of width x height: AUTO, or a root already in the
     * chosen orientation, fills the root unrotated; otherwise width and height swap and the
     * viewport turns by 90 degrees, e.g. PORTRAIT on 1920x1080 gives 1080x1920 at 90.
     */
    public static ViewportSize viewportFor(DisplayOrientationPreference orientation, int width, int height) {
        if ((orientation == DisplayOrientationPreference.LANDSCAPE && width < height)
                || (orientation == DisplayOrientationPreference.PORTRAIT && width > height)) {
            return new ViewportSize(height, width, 90.0f);
        }
        return new ViewportSize(width, height, 0.0f);
    }

    /** True for a URL on the local asset origin: https, appassets.androidplatform.net, port 443, no user info. */
    public static boolean isLocalPath(String url) {
        URI uri = url == null ? null : parseUri(url);
        return uri != null && StringUtils.equalsIgnoreCase(uri.getScheme(), "https")
                && StringUtils.equalsIgnoreCase(uri.getHost(), "appassets.androidplatform.net")
                && (uri.getPort() == -1 || uri.getPort() == 443) && uri.getUserInfo() == null;
    }
}
