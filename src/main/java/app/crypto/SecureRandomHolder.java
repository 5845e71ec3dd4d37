/*
 * Provides one shared SecureRandom instance, created when the class initializes.
 */
package app.crypto;

import java.security.SecureRandom;

public abstract class SecureRandomHolder {
  public static final SecureRandom secureRandom;

  static {
    secureRandom = new SecureRandom();
  }
}
