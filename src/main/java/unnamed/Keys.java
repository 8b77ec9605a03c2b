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
}
