/*
 * Returns a stored random UUID string, creating one and saving it through the preference store
 * when none exists yet.
 */
package app.deviceid

import app.preferences.PreferenceStore
import java.util.UUID

class DeviceIdProvider2(private val appPrefs: PreferenceStore) {
    fun getOrCreateInstallId(): String {
        var id = appPrefs.getStoriesUserId()
        if (id == null) {
            id = UUID.randomUUID().toString()
            appPrefs.setStoriesUserId(id)
        }
        return id
    }
}
