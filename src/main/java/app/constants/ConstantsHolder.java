/*
 * Holds a public static int constant set to zero in a static initializer.
 */
package app.constants;

import java.util.concurrent.ConcurrentHashMap;

public abstract class ConstantsHolder {
  public static final int ZERO;

  static {
    ZERO = 0;
    new ConcurrentHashMap();
  }
}
