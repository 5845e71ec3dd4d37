package app.settings

import app.preferences.PreferenceStore

/** Whether the home screen's new badge is still to be shown (true until AppPreferencesWriter hides it). */
class AppPreferencesReader(private val preferences: PreferenceStore) {
    operator fun invoke(): Boolean = preferences.isMainBadgeEwShown()
}
