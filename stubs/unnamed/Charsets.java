// Stand-in for Kotlin's standard library: kotlin.text.Charsets.
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class Charsets {
    private Charsets() {}

    public static final Charset UTF_8 = StandardCharsets.UTF_8;
}
