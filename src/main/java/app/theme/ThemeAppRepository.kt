/*
 * Holds the chosen theme name in preferences and in a StateFlow seeded from them.
 */
package app.theme

import app.preferences.PreferenceStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ThemeAppRepository(
    private val appPreferencesManager: PreferenceStore
) : ThemeRepository {
    private val themeFlow = MutableStateFlow(appPreferencesManager.selectedTheme)

    override fun getThemeFlow(): StateFlow<String> = themeFlow

    /**
     * StateFlow ignores equal values, so reselecting the current theme notifies no collectors.
     */
    override fun setThemeApp(themeApp: ThemeApp) {
        appPreferencesManager.selectedTheme = themeApp.toString()
        themeFlow.value = themeApp.toString()
    }
}
