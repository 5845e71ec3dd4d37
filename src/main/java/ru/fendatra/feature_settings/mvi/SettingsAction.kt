/*
 * Defines settings actions: clicks are singleton objects, and selections carry the chosen value.
 */
package ru.fendatra.feature_settings.mvi

import app.authsettings.AuthType
import app.ui4.MviAction
import app.theme.ThemeApp as Theme

internal sealed class SettingsAction : MviAction {
    object ClickTheme : SettingsAction()
    /**
     * Theme is the import alias of ThemeApp.
     */
    class SelectedTheme(val theme: Theme) : SettingsAction()
    object ClickBack : SettingsAction()
    object AuthSettingsClick : SettingsAction()
    class SelectedAuthType(val authType: AuthType) : SettingsAction()
}
