package unnamed;

import java.net.URI;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The URL policy shared by staging, fetching and serving: one normal form per URL, its cache key,
 * and the single byte range a Range header asks for.
 */
public final class UrlUtils {
    public static final List HOSTS = Collections.emptyList();

    private UrlUtils() {}

    /**
     * The normal form of an https URL (http too when allowHttp), or null. An absolute URL is judged
     * on its own; base only resolves a relative one. User info and an empty host are refused; scheme
     * and host are lowercased, the default port and the fragment dropped, an empty path becomes "/".
     * Applying it twice gives the same text, so staged and served URLs meet on one key.
     */
    public static String checkAllowed(String url, String base, boolean allowHttp) {
        if (url == null) {
            return null;
        }
        try {
            URI uri = new URI(url);
            if (!uri.isAbsolute()) {
                uri = new URI(base).resolve(uri);
            }
            String scheme = uri.getScheme().toLowerCase(Locale.ROOT);
            int defaultPort;
            if (scheme.equals("https")) {
                defaultPort = 443;
            } else if (scheme.equals("http") && allowHttp) {
                defaultPort = 80;
            } else {
                return null;
            }
            String host = uri.getHost();
            if (uri.isOpaque() || uri.getRawUserInfo() != null || host == null || host.isEmpty()) {
                return null;
            }
            int port = uri.getPort();
            String path = uri.getRawPath();
            String query = uri.getRawQuery();
            return scheme + "://" + host.toLowerCase(Locale.ROOT)
                    + (port == -1 || port == defaultPort ? "" : ":" + port)
                    + (path == null || path.isEmpty() ? "/" : path)
                    + (query == null ? "" : "?" + query);
        } catch (Exception e) {
            return null;
        }
    }

    /** SHA-256 of the URL's UTF-8 bytes as 64 lowercase hex digits. */
    public static String cacheKey(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(url.getBytes(Charsets.UTF_8));
            StringBuilder hex = new StringBuilder(64);
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The inclusive range of one "bytes=a-b", "bytes=a-" or "bytes=-n" header over size bytes, the
     * end clamped to the last byte. Null for no header and for one that cannot be satisfied:
     * several ranges, a start past the end, a reversed range, a zero suffix or an empty asset.
     */
    public static ByteRange parseRange(long size, String header) {
        if (header == null || StringUtils.isBlank(header)) {
            return null;
        }
        String value = header.trim();
        if (size <= 0 || !value.regionMatches(true, 0, "bytes=", 0, 6)) {
            return null;
        }
        String spec = value.substring(6).trim();
        int dash = spec.indexOf('-');
        if (dash < 0 || spec.indexOf(',') >= 0) {
            return null;
        }
        String first = spec.substring(0, dash).trim();
        String last = spec.substring(dash + 1).trim();
        try {
            if (first.isEmpty()) {
                long suffix = parseDigits(last);
                return suffix <= 0 ? null : new ByteRange(Math.max(0L, size - suffix), size - 1);
            }
            long start = parseDigits(first);
            long end = last.isEmpty() ? size - 1 : parseDigits(last);
            return start >= size || end < start ? null : new ByteRange(start, Math.min(end, size - 1));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static long parseDigits(String digits) {
        if (digits.isEmpty() || !digits.chars().allMatch(c -> c >= '0' && c <= '9')) {
            throw new NumberFormatException(digits);
        }
        return Long.parseLong(digits);
    }
}
