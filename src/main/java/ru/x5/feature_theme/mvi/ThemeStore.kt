/*
 * Holds the selected theme, which both the repository's theme flow and user clicks can set; a
 * click writes the choice to the repository before updating state, while a flow emission only
 * updates state.
 */
package ru.x5.feature_theme.mvi

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.ui4.MviViewModel
import app.theme.ThemeApp
import app.theme.ThemeRepository
import app.theme2.ThemeState

internal class ThemeStore(
    initialState: ThemeState,
    private val themeStorage: ThemeRepository
) : MviViewModel<ThemeState, ThemeAction>(initialState) {

    init {
        // Keeps the selected theme in sync with the stored one
        viewModelScope.launch {
            // Each emitted value is converted with ThemeApp.valueOf and dispatched, so later
            // changes in storage also reach the state.
            themeStorage.getThemeFlow().collect {
                dispatch(
                    ThemeAction.SelectTheme(
                        ThemeApp.valueOf(it)
                    )
                )
            }
        }
    }

    override fun reduce(
        state: ThemeState,
        action: ThemeAction
    ): ThemeState = when (action) {
        is ThemeAction.ClickTheme -> {
            themeStorage.setThemeApp(action.themeApp)
            state.copy(selectedThemeApp = action.themeApp)
        }
        is ThemeAction.SelectTheme -> {
            state.copy(selectedThemeApp = action.themeApp)
        }
    }
}
