// Stand-in for OkHttp internals: Util.isSensitiveHeader, the headers whose values are not shown.
package unnamed;

public final class ui0 {
    private ui0() {}

    public static boolean i(String name) {
        return name.equalsIgnoreCase("Authorization") || name.equalsIgnoreCase("Cookie")
                || name.equalsIgnoreCase("Proxy-Authorization") || name.equalsIgnoreCase("Set-Cookie");
    }
}
