/*
 * Stores two integer IDs in the secure SharedPreferences under x5_id and user_id but reads back
 * only x5_id; reset removes both and resets analytics.
 */
package app.toggle

import androidx.core.content.edit
import app.analytics2.AuthAnalytics
import app.settings2.SecurePreferencesProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Хранилище ID SharedPrefs
 */
class SharedPrefsUserIdsManager(
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val secretPrefsService: SecurePreferencesProvider,
    private val analytics: AuthAnalytics,
) : UserIdsManager {

    /**
     * SharedPreferences из SecretPrefsService
     */
    private val prefs by lazy {
        secretPrefsService.securePrefs
    }

    override fun setCount(newUserId: Int?, oldUserId: Int) {
        // A null newUserId leaves x5_id as it was, while user_id is written on every call.
        newUserId?.let {
            prefs.edit {
                putInt("x5_id", it)
            }
        }
        prefs.edit {
            putInt("user_id", oldUserId)
        }
    }

    /**
     * -1 marks a missing value, so a stored -1 also reads as null.
     */
    override fun getCount(): Int? = prefs
        .getInt("x5_id", -1)
        .takeIf { it != -1 }

    override fun reset() {
        prefs.edit {
            remove("x5_id")
            remove("user_id")
        }
        analytics.reset()
    }
}
