// Stand-in for Huawei's secure encryption library, which no registry here serves: AES-CBC done with the platform's javax.crypto.
package com.huawei.secure.android.common.encrypt.aes;

import java.security.GeneralSecurityException;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES in CBC mode with PKCS#5 padding. An encrypt cipher gets a fresh random IV (read it back with
 * Cipher.getIV()); failures return null, as callers get no checked exception.
 */
public final class CipherUtil {
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    private CipherUtil() {
    }

    public static Cipher getAesCbcEncryptCipher(byte[] key) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            return cipher;
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    public static Cipher getAesCbcDecryptCipher(byte[] key, byte[] iv) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return cipher;
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    /** Runs data through the cipher; null when the cipher is null or the data is rejected. */
    public static byte[] getContent(Cipher cipher, byte[] data) {
        if (cipher == null || data == null) return null;
        try {
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            return null;
        }
    }
}
