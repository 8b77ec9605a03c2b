// Stand-in for OkHttp internals: Headers.newBuilder(), a builder over a copy of the names and values.
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Preconditions {
    private Preconditions() {}

    public static List headersBuilder(Headers headers) {
        return new ArrayList<>(Arrays.asList(headers.namesAndValues));
    }
}
