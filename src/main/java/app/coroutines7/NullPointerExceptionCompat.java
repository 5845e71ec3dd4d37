/*
 * A final NullPointerException subtype, constructible with or without a detail message.
 */
package app.coroutines7;

public final class NullPointerExceptionCompat extends NullPointerException {
  public NullPointerExceptionCompat() {
  }

  public NullPointerExceptionCompat(String str) {
    super(str);
  }
}
