// Stand-in for OkHttp internals: Response.Builder, the fields Response.newBuilder() fills in.
package unnamed;

import java.util.List;

import okhttp3.Connection;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.internal.connection.Exchange;

public final class ResponseBuilder {
    public Request request;
    public Protocol protocol;
    public int code;
    public String message;
    public Handshake handshake;
    public List headers;
    public ResponseBody body;
    public Connection connection;
    public Response cacheResponse;
    public Response networkResponse;
    public Response priorResponse;
    public long sentRequestAtMillis;
    public long receivedResponseAtMillis;
    public Exchange exchange;
    public Trailers trailers;

    /**
     * Ignores its argument; code starts at 0 here, -1 in OkHttp's builder.
     */
    public ResponseBuilder(int kind) {
    }
}
