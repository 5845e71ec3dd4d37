/*
 * Actions of the settings screen: three click signals without data, and two carriers of theme and
 * auth type values.
 */
package ru.x5.feature_settings.mvi

import app.authsettings.AuthType
import app.ui4.MviAction
import app.theme.ThemeApp as Theme

sealed class SettingsAction: MviAction {
    object ClickBack: SettingsAction()
    object ClickTheme: SettingsAction()
    object AuthSettingsClick: SettingsAction()
    /**
     * The store dispatches this and SelectedAuthType itself from its storage observers.
     */
    class SelectedTheme(val theme: Theme): SettingsAction()
    class SelectedAuthType(val authType: AuthType): SettingsAction()
}
