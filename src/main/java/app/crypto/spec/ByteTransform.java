/*
 * Contract with one operation that maps an int value and a byte array to a byte array and may
 * throw GeneralSecurityException.
 */
package app.crypto.spec;

import java.security.GeneralSecurityException;

public interface ByteTransform {
    byte[] start(int value, byte[] data) throws GeneralSecurityException;
}
