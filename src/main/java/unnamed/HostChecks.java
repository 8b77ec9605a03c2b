package unnamed;

import java.util.Locale;

/** Host name checks of the fetcher. */
public final class HostChecks {
    private HostChecks() {}

    /** "localhost" and any name under ".localhost", a trailing dot ignored. */
    public static boolean isLocalHost(String host) {
        String name = host.toLowerCase(Locale.ROOT);
        if (name.endsWith(".")) {
            name = name.substring(0, name.length() - 1);
        }
        return name.equals("localhost") || name.endsWith(".localhost");
    }
}
