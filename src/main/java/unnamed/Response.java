/*
 * Immutable HTTP response value holding the request that produced it, protocol, status code and
 * message, handshake, headers, body, connection, related responses, timing, exchange and trailers.
 * newBuilder copies every field into a ResponseBuilder so a changed copy can be built, and close
 * hands off to the body.
 */
package unnamed;

import java.io.Closeable;

import okhttp3.Connection;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.internal.connection.Exchange;

public final class Response implements Closeable {
   public final Request request;
   public final Protocol protocol;
   public final String message;
   public final int code;
   public final Handshake handshake;
   public final Headers headers;
   public final ResponseBody body;
   public final Connection connection;
   /**
    * References to other Response objects, so one response can point at its cached, network and
    * earlier counterparts.
    */
   public final Response cacheResponse;
   public final Response networkResponse;
   public final Response priorResponse;
   /**
    * Wall-clock milliseconds for when the request went out and when this response came back.
    */
   public final long sentRequestAtMillis;
   public final long receivedResponseAtMillis;
   public final Exchange exchange;
   public final Trailers trailers;

   public Response(Request request, Protocol protocol, String message, int code, Handshake handshake, Headers headers, ResponseBody body, Connection connection, Response cacheResponse, Response networkResponse, Response priorResponse, long sentRequestAtMillis, long receivedResponseAtMillis, Exchange exchange, Trailers trailers) {
      this.request = request;
      this.protocol = protocol;
      this.message = message;
      this.code = code;
      this.handshake = handshake;
      this.headers = headers;
      this.body = body;
      this.connection = connection;
      this.cacheResponse = cacheResponse;
      this.networkResponse = networkResponse;
      this.priorResponse = priorResponse;
      this.sentRequestAtMillis = sentRequestAtMillis;
      this.receivedResponseAtMillis = receivedResponseAtMillis;
      this.exchange = exchange;
      this.trailers = trailers;
   }

   /**
    * Looks name up in this response's headers and returns its value, or null when Headers.get
    * finds nothing.
    */
   public static String header(Response response, String name) {
      String value = response.headers.get(name);
      return value != null ? value : null;
   }

   @Override
   public void close() {
      // Closing a response closes only its body, so try-with-resources on a Response releases the
      // body.
      this.body.close();
   }

   public final ResponseBuilder newBuilder() {
      // The defaults set here (code -1, empty body, no trailers) are all overwritten below by this
      // response's own values.
      ResponseBuilder builder = new ResponseBuilder(0);
      builder.code = -1;
      builder.body = ResponseBody.EMPTY;
      builder.trailers = Trailers.NONE;
      builder.request = this.request;
      builder.protocol = this.protocol;
      builder.code = this.code;
      builder.message = this.message;
      builder.handshake = this.handshake;
      // Headers are carried over as a builder from Headers.newBuilder, so the copy's headers can
      // be edited before building.
      builder.headers = this.headers.newBuilder();
      builder.body = this.body;
      builder.connection = this.connection;
      builder.cacheResponse = this.cacheResponse;
      builder.networkResponse = this.networkResponse;
      builder.priorResponse = this.priorResponse;
      builder.sentRequestAtMillis = this.sentRequestAtMillis;
      builder.receivedResponseAtMillis = this.receivedResponseAtMillis;
      builder.exchange = this.exchange;
      builder.trailers = this.trailers;
      return builder;
   }

   @Override
   public String toString() {
      // Shows protocol, code, message and the request URL, but no headers or body.
      return "Response{protocol=" + this.protocol + ", code=" + this.code + ", message=" + this.message + ", url=" + this.request.url + "}";
   }
}
