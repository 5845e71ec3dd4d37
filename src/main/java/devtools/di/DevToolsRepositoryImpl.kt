/*
 * Keeps developer-menu settings in memory and writes each update to the preference store in the
 * background. The in-memory value starts empty and is only filled by setValue, since nothing here
 * reads it back from storage.
 */
package devtools.di

import app.devmenu.DevMenuEntity
import app.devmenu.toDto
import devtools.DevToolsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.preferences.PreferenceStore

class DevToolsRepositoryImpl(
    private val appPreferencesManager: PreferenceStore
) : DevToolsRepository {
    private val valueState = MutableStateFlow<DevMenuEntity?>(null)

    override val value: DevMenuEntity?
        get() = valueState.value

    override fun setValue(value: DevMenuEntity) {
        // The in-memory value changes before the save starts, so a read right after setValue
        // already sees the new entity while the write may still be running.
        valueState.value = value
        // Persist the new value in the background
        CoroutineScope(Dispatchers.IO).launch {
            // Each call launches in its own new scope, so two quick calls may finish saving in
            // either order.
            appPreferencesManager.saveDevMenuSettings(value.toDto())
        }
    }

    // The selected settings are read, but every one of them resolves to the same result.
    override val mainUrl: String
        get() {
            value?.environment
            return "https://recipes.example/"
        }
    override val apiUrl: String
        get() {
            value?.environment
            return "https://api.recipes.example/"
        }
    override val authUrl: String
        get() {
            value?.environment
            return "https://id.retail.example/"
        }
    override val cartUrl: String
        get() {
            value?.checkoutEnvironment
            return "https://www.shop.example/cart"
        }
    override val ordersUrl: String
        get() = "https://www.shop.example/profile/orders"
    override val isLoggedOut: Boolean
        get() {
            value?.logAnalyticsEnabled
            return false
        }
    /**
     * The result is mainUrl with "academy" appended, which relies on mainUrl ending in a slash.
     */
    override val academyUrl: String
        get() = mainUrl + "academy"
    override val configUrl: String
        get() = "https://config.recipes.example/"


    /**
     * Returns true whatever the current settings hold.
     */
    override fun logout(): Boolean {
        value?.environment
        return true
    }

    override fun resetState(): Boolean {
        value?.preprodEnvironmentEnabled
        return false
    }
}
