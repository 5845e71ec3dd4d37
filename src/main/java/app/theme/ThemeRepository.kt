package app.theme

import kotlinx.coroutines.flow.StateFlow

/**
 * The app theme the user picked (ThemeAppRepository keeps it in PreferenceStore and a StateFlow).
 */
interface ThemeRepository {

    fun getThemeFlow(): StateFlow<String>

    fun setThemeApp(themeApp: ThemeApp)
}
