/*
 * Declares one operation that turns an OkHttp request body into a DecodedResult and may fail with
 * IOException.
 */
package unnamed;

import java.io.IOException;

import okhttp3.RequestBody;

public interface Decoder {
    DecodedResult decode(RequestBody requestBody) throws IOException;
}
