package settingsnavigation

/** Navigation out of the settings screen. */
interface SettingsRouter {
    fun openThemeSettings()

    fun openAuthSettings()

    fun goBack()
}
