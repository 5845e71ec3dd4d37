/*
 * An Error for unimplemented operations, with a default or caller-supplied message.
 */
package app.coroutines7;

public final class NotImplementedError extends Error {
  public NotImplementedError() {
    super("An operation is not implemented.");
  }

  public NotImplementedError(String str) {
    super(str);
  }
}
