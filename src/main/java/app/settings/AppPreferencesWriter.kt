package app.settings

import app.preferences.PreferenceStore

/** Stores that the home screen's new badge has been seen (MainStore, on opening the MY tab). */
class AppPreferencesWriter(private val preferences: PreferenceStore) {
    fun execute() {
        preferences.hideMainBadgeEw()
    }
}
