/*
 * Keeps the settings state in sync with stored theme and auth type values and turns clicks into
 * navigation. At construction it starts two flow collectors whose values come back as Selected
 * actions, which reduce copies into the state. Click actions call the router from inside reduce
 * and return the state unchanged.
 */
package ru.x5.feature_settings.mvi

import androidx.lifecycle.viewModelScope
import app.authsettings.AuthSettingsStorage
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import app.ui4.MviViewModel
import settingsnavigation.SettingsRouter
import app.settings.state.SettingsState
import app.theme.ThemeApp as Theme
import app.theme.ThemeRepository

class SettingsStore(
    initialState: SettingsState,
    private val settingsRouter: SettingsRouter,
    private val themeStorage: ThemeRepository,
    private val authSettingsStorage: AuthSettingsStorage
) : MviViewModel<SettingsState, SettingsAction>(
    initialState
) {
    override fun reduce(state: SettingsState, action: SettingsAction): SettingsState {
        return when (action) {
            is SettingsAction.SelectedTheme -> state.copy(theme = action.theme)
            is SettingsAction.SelectedAuthType -> state.copy(authType = action.authType)
            is SettingsAction.ClickTheme -> {
                settingsRouter.openThemeSettings()
                state
            }
            is SettingsAction.AuthSettingsClick -> {
                settingsRouter.openAuthSettings()
                state
            }
            is SettingsAction.ClickBack -> {
                settingsRouter.goBack()
                state
            }
        }
    }
    /**
     * Must stay above init: properties and init blocks run in textual order, so a later
     * declaration would still be null when launch runs.
     */
    private val exceptionHandler = SettingsStoreExceptionHandler(CoroutineExceptionHandler)
    init {
        // Installed on the root coroutine, so a failure in either collector cancels both, then
        // reaches the handler, which drops it.
        viewModelScope.launch(exceptionHandler) {
            // collect suspends until the flow ends, so without this child launch the auth type
            // collection below would not start.
            launch {
                // The theme arrives as a name; Theme.valueOf throws for a name with no matching
                // constant, and that throw ends both collectors.
                themeStorage.getThemeFlow().collect { theme ->
                    dispatch(SettingsAction.SelectedTheme(Theme.valueOf(theme)))
                }
            }
            authSettingsStorage.observeAuthType().collect { authType ->
                dispatch(SettingsAction.SelectedAuthType(authType))
            }
        }
    }
}
