/*
 * ViewModel that holds the auth settings screen state and keeps the selected auth type in step
 * with persistent storage. On creation it starts collecting the storage's auth type stream and
 * sends each value back through dispatch as SelectAuthType.
 */
package ru.x5.feature_authorization.settings.mvi

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.authsettings.AuthSettingsStorage
import auth.settings.AuthSettingsState
import kotlinx.coroutines.launch
import app.settings2.StateStore

internal class AuthSettingsStore(
    initialState: AuthSettingsState,
    private val authSettingsStorage: AuthSettingsStorage
) : ViewModel() {

    val state = StateStore<AuthSettingsState>(initialState)

    init {
        // The collection runs in viewModelScope, so it ends when the ViewModel is cleared.
        viewModelScope.launch {
            authSettingsStorage.observeAuthType().collect {
                dispatch(AuthSettingsAction.SelectAuthType(it))
            }
        }
    }

    fun dispatch(action: AuthSettingsAction) {
        when (action) {
            is AuthSettingsAction.SelectAuthType -> {
                state.updateState { it.copy(selectedAuthType = action.authType) }
            }
            is AuthSettingsAction.ClickAuthType -> {
                // The chosen type is written to storage before state is updated.
                authSettingsStorage.setAuthType(action.authType)
                // State is updated here as well, so the screen shows the click at once. If the
                // storage stream then emits the same type, SelectAuthType sets that same value
                // again.
                state.updateState { it.copy(selectedAuthType = action.authType) }
            }
        }
    }
}
