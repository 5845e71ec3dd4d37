/*
 * Ties one java.net.Socket to tr.e_2. j closes the socket and logs close failures at WARNING
 * instead of throwing. k wraps an IOException as a SocketTimeoutException.
 */
package socket;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

/** Closes the socket when the timeout fires. */
public final class TimeoutSocket extends tr.e_2 {
  public final java.net.Socket socket;

  public TimeoutSocket(java.net.Socket socket) {
    this.socket = socket;
  }

  @Override public final void j() {
    java.net.Socket s = socket;
    try {
      s.close();
    } catch (Exception e) {
      SocketLog.logger.log(Level.WARNING, "Failed to close timed out socket " + s, e);
    } catch (AssertionError e) {
      // AssertionError propagates unless SocketLog.isExpectedError accepts it; accepted ones are
      // logged like other failures.
      if (!SocketLog.isExpectedError(e)) throw e;
      SocketLog.logger.log(Level.WARNING, "Failed to close timed out socket " + s, e);
    }
  }

  public final IOException k(IOException cause) {
    SocketTimeoutException exception = new SocketTimeoutException("timeout");
    // The cause is attached only when non-null, so k(null) returns a bare "timeout" exception.
    if (cause != null) {
      exception.initCause(cause);
    }
    return exception;
  }
}
