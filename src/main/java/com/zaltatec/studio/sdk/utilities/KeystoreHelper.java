/*
 * Returns the AES key stored under a fixed alias in the Android keystore, generating a 256-bit
 * CBC/PKCS7 encrypt-decrypt key on first use. Every encrypt and decrypt call in DataEncryption
 * obtains its key here.
 */
package com.zaltatec.studio.sdk.utilities;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.security.KeyStore;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;


public class KeystoreHelper {
    private static final String KEY_ALIAS = "com.zaltatec.studio.phone_encryption_key";

    public static SecretKey getOrCreateKey() {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // The keystore must be loaded before it can be queried; null means no input stream or
            // password.
            keyStore.load(null);

            // Key generation happens only when the alias is absent, so later calls reuse the same
            // key and previously encrypted data stays decryptable.
            if (!keyStore.containsAlias(KEY_ALIAS)) {
                KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
                // The block mode and padding set here must match the "AES/CBC/PKCS7Padding"
                // transformation in DataEncryption, since keystore keys are bound to them.
                KeyGenParameterSpec spec = new KeyGenParameterSpec.Builder(
                        KEY_ALIAS,
                        KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                        .setKeySize(256)
                        .build();

                keyGenerator.init(spec);
                return keyGenerator.generateKey();
            } else {
                return (SecretKey) keyStore.getKey(KEY_ALIAS, null);
            }
        } catch (Throwable throwable) {
            // Any failure, checked or not, is rethrown unchecked, so callers see an
            // IllegalStateException instead of a null key.
            throw new IllegalStateException(throwable);
        }
    }
}
