/*
 * Persists the chosen AuthType in SharedPreferences and mirrors it in a StateFlow, so readers and
 * observers see a change at once while apply writes to disk asynchronously.
 */
package app.authsettings

import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class AuthTypeStore(
    preference: SharedPreferences
) : AuthSettingsStorage {

    private val preferences: SharedPreferences = preference

    /**
     * Loaded once at construction. A missing key gives IN_APP, and a stored string that names no
     * enum constant makes valueOf throw.
     */
    private val authTypeFlow = MutableStateFlow(
        AuthType.valueOf(
            preferences.getString("auth_type_key", AuthType.IN_APP.toString())
                ?: throw IllegalArgumentException("Required value was null.")
        )
    )
    override val authType: AuthType
        get() = authTypeFlow.value

    override fun setAuthType(authType: AuthType) {
        with(preferences.edit()) {
            putString("auth_type_key", authType.toString())
            apply()
        }
        authTypeFlow.value = authType
    }

    override fun observeAuthType(): StateFlow<AuthType> = authTypeFlow
}
