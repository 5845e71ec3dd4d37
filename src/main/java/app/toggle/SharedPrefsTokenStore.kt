/*
 * Keeps two token strings and two expiry longs in the secure SharedPreferences, taking every read
 * and write under one read-write lock. saveTokens writes all four values and then sets authStore
 * enabled. flush blanks both token strings, resets the stored user IDs and sets authStore
 * disabled.
 */
package app.toggle

import android.content.SharedPreferences
import androidx.core.content.edit
import app.settings2.SecurePreferencesProvider
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

/**
 * Хранилище токена SharedPrefs
 */
class SharedPrefsTokenStore(
    private val secretPrefsService: SecurePreferencesProvider,
    private val authStore: ToggleState,
    private val userIdsManager: UserIdsManager,
) : TokenManager {
    private val lock = ReentrantReadWriteLock()

    /**
     * Resolved on first use, so securePrefs is not touched at construction.
     */
    private val prefs: SharedPreferences by lazy {
        secretPrefsService.securePrefs
    }

    /**
     * getName reads the refresh-token key and getCategory the access-token key; each gives null if
     * the key was never written.
     */
    override fun getName(): String? = lock.read { prefs.getString(KEY_REFRESH_TOKEN, null) }

    override fun getCategory(): String? = lock.read { prefs.getString(KEY_ACCESS_TOKEN, null) }

    override fun saveTokens(
        accessToken: String?,
        refreshToken: String?,
        accessExpiresIn: Long,
        refreshExpiresIn: Long,
    ) {
        lock.write {
            prefs.edit {
                putString(KEY_ACCESS_TOKEN, accessToken)
                putString(KEY_REFRESH_TOKEN, refreshToken)
                putLong(KEY_EXPIRES_IN, accessExpiresIn)
                putLong(KEY_REFRESH_EXPIRES_IN, refreshExpiresIn)
                apply()
            }

            authStore.setEnabled(true)
        }
    }

    override fun flush() {
        lock.write {
            prefs.edit {
                // Empty strings are written instead of removing the keys, so after flush getName
                // and getCategory return "" rather than null.
                putString(KEY_ACCESS_TOKEN, "")
            }
            prefs.edit {
                putString(KEY_REFRESH_TOKEN, "")
            }
            userIdsManager.reset()
            authStore.setEnabled(false)
        }
    }

    /**
     * getStartTime returns the refresh expiry and getEndTime the access expiry, each 0 when
     * unsaved.
     */
    override fun getStartTime(): Long = lock.read {
        prefs.getLong(KEY_REFRESH_EXPIRES_IN, 0L)
    }

    override fun getEndTime(): Long = lock.read {
        prefs.getLong(KEY_EXPIRES_IN, 0L)
    }

    companion object {
        private const val KEY_ACCESS_TOKEN = "access_token"
        private const val KEY_REFRESH_TOKEN = "refresh_token"
        private const val KEY_EXPIRES_IN = "access_expires_in"
        private const val KEY_REFRESH_EXPIRES_IN = "refresh_expires_in"
    }
}
