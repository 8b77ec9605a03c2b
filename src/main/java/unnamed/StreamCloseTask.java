/*
 * Deferred task that finishes with one stream of an HTTP/2 connection. Mode 0 and the default
 * branch send a CANCEL reset for the stream, then drop its id from the connection's pending set
 * while holding the connection's lock. Mode 1 only drops the id. The second constructor always
 * selects mode 2, which runs the default branch.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public final class StreamCloseTask implements Function0 {
  public final Http2Connection connection;
  public final int streamId;
  public final int mode;

  /**
   * The third argument is not stored; only mode decides the behaviour.
   */
  public StreamCloseTask(Http2Connection connection, int streamId, Object ignored, int mode) {
    this.mode = mode;
    this.connection = connection;
    this.streamId = streamId;
  }

  /**
   * The list and flag are not kept; this form always leads to the default branch.
   */
  public StreamCloseTask(Http2Connection connection, int streamId, List stream, boolean inFinished) {
    this.mode = 2;
    this.connection = connection;
    this.streamId = streamId;
  }

  @Override
  public final Object invoke() {
    switch (this.mode) {
      case 0:
        Http2Connection connection = this.connection;
        int streamId = this.streamId;
        connection.observer.getClass();
        try {
          // If resetStream throws, the catch skips the removal, so the id stays in
          // pendingStreamIds.
          connection.writer.resetStream(streamId, ErrorCode.CANCEL);
          synchronized (connection) {
            connection.pendingStreamIds.remove(streamId);
          }
        } catch (IOException e) {
          // Intentionally ignored
        }
        return Unit.INSTANCE;
      case 1:
        Http2Connection connection2 = this.connection;
        int streamId2 = this.streamId;
        connection2.observer.getClass();
        synchronized (connection2) {
          // Only removes the id; no reset frame is written in this mode.
          connection2.pendingStreamIds.remove(streamId2);
        }
        return Unit.INSTANCE;
      default:
        Http2Connection connection3 = this.connection;
        int streamId3 = this.streamId;
        connection3.observer.getClass();
        try {
          connection3.writer.resetStream(streamId3, ErrorCode.CANCEL);
          synchronized (connection3) {
            connection3.pendingStreamIds.remove(streamId3);
          }
        } catch (IOException e2) {
          // Intentionally ignored
        }
        return Unit.INSTANCE;
    }
  }
}
