/*
 * Registers a JCA provider named "AndroidKeyStore" whose key store and AES key generator share one
 * in-memory map of secret keys by alias. install adds the provider only when no provider of that
 * name is present, so repeated calls register it once. A key generated with an alias-carrying spec
 * goes straight into the map, and the key store then serves it by that alias. Certificates and
 * persistence are not supported: load and store do nothing, and the keys live only for the life of
 * the JVM.
 */
package ru.x5.food

import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * The device's "AndroidKeyStore", which the JVM under Robolectric lacks: AES keys generated under
 * an alias and kept in memory, so that the app's encrypted preferences open as on a device.
 */
object TestKeyStore {
    /**
     * Shared by every Store and Generator instance, so a key made by the generator can be read
     * through any KeyStore.getInstance("AndroidKeyStore").
     */
    private val keys = HashMap<String, SecretKey>()

    fun install() {
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(KeyStoreProvider())
    }

    private class KeyStoreProvider : Provider("AndroidKeyStore", "1.0", "in-memory keys for tests") {
        init {
            // JCA creates the services from these class names through reflection, which is why
            // Store and Generator are public classes with no-argument constructors.
            put("KeyStore.AndroidKeyStore", Store::class.java.name)
            put("KeyGenerator.AES", Generator::class.java.name)
        }
    }

    class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        /**
         * Gives the time of the call rather than when the key was made, and null for an unknown
         * alias.
         */
        override fun engineGetCreationDate(alias: String): Date? = if (alias in keys) Date() else null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            // Only secret keys are accepted; any other key type fails the cast with
            // ClassCastException.
            keys[alias] = key as SecretKey
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
        /**
         * Enumerates a copy of the aliases, so removing entries while iterating does not disturb
         * it.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String) = alias in keys
        override fun engineSize() = keys.size
        override fun engineIsKeyEntry(alias: String) = alias in keys
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
        /**
         * True only for an existing alias whose requested entry type is SecretKeyEntry or one of
         * its supertypes; PrivateKeyEntry, for example, gives false.
         */
        override fun engineEntryInstanceOf(alias: String, entryClass: Class<out KeyStore.Entry>) =
            alias in keys && entryClass.isAssignableFrom(KeyStore.SecretKeyEntry::class.java)
    }

    class Generator : KeyGeneratorSpi() {
        private var alias: String? = null
        /**
         * Size in bits; 256 gives a 32-byte key.
         */
        private var size = 256
        private var random = SecureRandom()

        override fun engineInit(random: SecureRandom?) { random?.let { this.random = it } }
        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            // android.security.keystore.KeyGenParameterSpec: the alias and size are read by name.
            alias = params.javaClass.getMethod("getKeystoreAlias").invoke(params) as String
            // A size of zero or less falls back to 256 bits.
            size = (params.javaClass.getMethod("getKeySize").invoke(params) as Int).takeIf { it > 0 } ?: 256
            random?.let { this.random = it }
        }
        /**
         * Only the size changes here; an alias set by an earlier init stays.
         */
        override fun engineInit(keysize: Int, random: SecureRandom?) { size = keysize }
        override fun engineGenerateKey(): SecretKey {
            // size / 8 random bytes: 128 bits gives 16 bytes.
            val key = SecretKeySpec(ByteArray(size / 8).also(random::nextBytes), "AES")
            // Without an alias, set only by the spec-based init, the key is returned but not
            // stored. A key generated again under the same alias replaces the old one.
            alias?.let { keys[it] = key }
            return key
        }
    }
}
