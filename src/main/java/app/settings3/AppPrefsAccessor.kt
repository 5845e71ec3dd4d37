/*
 * Reads and writes one boolean option through the injected PreferenceStore.
 */
package app.settings3

import app.preferences.PreferenceStore

class AppPrefsAccessor(private val appPrefs: PreferenceStore) {
    fun isEnabled(): Boolean = appPrefs.isOptionEnabled()

    fun setEnabled(enabled: Boolean) {
        appPrefs.setOptionEnabled(enabled)
    }
}
