/*
 * Encrypts and decrypts strings with AES/CBC/PKCS7 using a single key from the Android keystore
 * via KeystoreHelper. Output is Base64 without line breaks of the IV followed by the ciphertext.
 * The plain pair uses the platform charset and the JCE cipher directly. The Hms pair uses UTF-8
 * and CipherUtil. Both pairs share the same byte layout.
 */
package com.zaltatec.studio.sdk.utilities;

import android.util.Base64;

import com.huawei.secure.android.common.encrypt.aes.CipherUtil;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

public class DataEncryption {
    public static String decrypt(String encrypted) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Empty input short-circuits to an empty result without touching the keystore.
        if (encrypted.isEmpty()) return "";

        byte[] combined = Base64.decode(encrypted, Base64.NO_WRAP);

        SecretKey key = KeystoreHelper.getOrCreateKey();

        // The first 16 bytes are the IV, matching the AES block size written by encrypt.
        byte[] iv = new byte[16];
        System.arraycopy(combined, 0, iv, 0, 16);

        // Input shorter than 16 decoded bytes makes this length negative and the array allocation
        // throws.
        byte[] ciphertext = new byte[combined.length - 16];
        System.arraycopy(combined, 16, ciphertext, 0, ciphertext.length);

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv));

        byte[] original = cipher.doFinal(ciphertext);

        return new String(original);
    }

    public static String encrypt(String original) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecretKey key = KeystoreHelper.getOrCreateKey();

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        // No IV is given, so the cipher generates a random one, read back just below.
        cipher.init(Cipher.ENCRYPT_MODE, key);

        byte[] iv = cipher.getIV();

        byte[] encrypted = cipher.doFinal(original.getBytes());

        // Example: a 5-byte string pads to one 16-byte block, so combined is 32 bytes and the
        // Base64 result is 44 characters.
        byte[] combined = new byte[iv.length + encrypted.length];

        System.arraycopy(iv, 0, combined, 0, iv.length);
        System.arraycopy(encrypted, 0, combined, iv.length, encrypted.length);

        return Base64.encodeToString(combined, Base64.NO_WRAP);
    }

    /**
     * Same IV-prefix layout as decrypt, but the data runs through CipherUtil and the text is
     * UTF-8.
     */
    public static String decryptHms(String encrypted) {
        // Copying with copyOfRange splits the decoded bytes into IV and data, as in decrypt.
        if (encrypted.isEmpty()) return "";

        byte[] combined = Base64.decode(encrypted, Base64.NO_WRAP);

        byte[] iv = Arrays.copyOfRange(combined, 0, 16);
        byte[] encryptedData = Arrays.copyOfRange(combined, 16, combined.length);
        SecretKey key = KeystoreHelper.getOrCreateKey();

        Cipher cipher = initHmsCipher(Cipher.DECRYPT_MODE, key, iv);
        byte[] firstDecryptData = CipherUtil.getContent(cipher, encryptedData);

        return new String(firstDecryptData, StandardCharsets.UTF_8);
    }

    public static String encryptHms(String original) {
        SecretKey key = KeystoreHelper.getOrCreateKey();

        // Passing null lets initHmsCipher init without an IV so the cipher picks a fresh one.
        Cipher cipher = initHmsCipher(Cipher.ENCRYPT_MODE, key, null);
        byte[] encrypted = CipherUtil.getContent(cipher, original.getBytes(StandardCharsets.UTF_8));

        // The IV is read from the cipher after encryption, so it is the one actually used.
        byte[] iv = cipher.getIV();

        byte[] combined = new byte[iv.length + encrypted.length];
        System.arraycopy(iv, 0, combined, 0, iv.length);
        System.arraycopy(encrypted, 0, combined, iv.length, encrypted.length);

        return Base64.encodeToString(combined, Base64.NO_WRAP);
    }

    /**
     * Returns a cipher initialised for mode, with the given IV when iv is non-null. Any
     * GeneralSecurityException during setup yields null instead of propagating.
     */
    private static Cipher initHmsCipher(int mode, SecretKey key, byte[] iv) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            if (iv == null) {
                cipher.init(mode, key);
            } else {
                cipher.init(mode, key, new IvParameterSpec(iv));
            }
            return cipher;
        } catch (GeneralSecurityException e) {
            return null;
        }
    }
}
