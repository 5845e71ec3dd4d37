/*
 * Lazily opens an EncryptedSharedPreferences file whose master key is taken from or created in the
 * Android keystore. The first read of securePrefs runs createSecurePrefs through the companion.
 * That tries to open the file and, on a GeneralSecurityException, deletes the file and opens it
 * again, so any values already stored are lost in that case.
 */
package app.settings2

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import java.security.GeneralSecurityException

class SecurePreferencesProvider(private val context: Context) {
	/**
	 * The default lazy is synchronized, so concurrent first reads of securePrefs open the file
	 * only once.
	 */
	private val securePrefsHolder = lazy { openSecurePrefs(this) }

	val securePrefs: SharedPreferences
		get() = securePrefsHolder.value

	private fun createSecurePrefs(): SharedPreferences {
		val keystoreAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
		val result = openOrRecreate("secret_food_shared_prefs", keystoreAlias, context)
		return result
	}

	companion object {
		private fun openSecurePrefs(args: SecurePreferencesProvider): SharedPreferences {
			return args.createSecurePrefs()
		}

		private fun openOrRecreate(
			prefsFileName: String,
			masterKeyAlias: String,
			context: Context,
		): SharedPreferences {
			var prefs: SharedPreferences
			try {
				prefs = createEncryptedPrefs(prefsFileName, masterKeyAlias, context)
			} catch (e: GeneralSecurityException) {
				// Stored keysets can't be read anymore; start over with an empty file.
				context.deleteSharedPreferences(prefsFileName)
				// If this second attempt also fails, the exception is not caught and reaches
				// whoever read securePrefs.
				prefs = createEncryptedPrefs(prefsFileName, masterKeyAlias, context)
			}

			return prefs
		}

		private fun createEncryptedPrefs(
			prefsFileName: String,
			masterKeyAlias: String,
			context: Context,
		): SharedPreferences {
			// Key names use AES256-SIV, which is deterministic, so the same name always maps to
			// the same stored key; values use AES256-GCM.
			return EncryptedSharedPreferences.create(
				prefsFileName,
				masterKeyAlias,
				context,
				EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
				EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
			)
		}
	}
}
