/*
 * Supplies the navigation destination content for the theme settings screen as a single composable
 * lambda. When shown, it records the screen for tracking and draws a scaffold whose back button
 * returns to the main graph. It then obtains a ThemeStore view model and renders one option per
 * theme from the store's state. Tapping an option dispatches ClickTheme to the store, and the new
 * selection appears once the store's state changes.
 */
package app.theme

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import app.navigation2.NavDispatcher
import app.theme.components.ThemeOption
import app.theme.components.ThemeTopBar
import ui2.AppTheme
import app.screens.Screen
import app.core3.TrackScreen
import org.koin.androidx.compose.koinViewModel
import ru.x5.feature_theme.mvi.ThemeAction
import ru.x5.feature_theme.mvi.ThemeStore

object ThemeScreen {

    private val themeScreenDefinition: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        TrackScreen(Screen.THEME_SCREEN)

        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                ThemeTopBar(onBackClick = { NavDispatcher.navigateToMainGraph() })
            },
            backgroundColor = AppTheme.colors.text,
        ) { paddingValues ->
            val themeStore: ThemeStore = koinViewModel()
            // collectAsState recomposes this content on every new state, so the selected marker
            // follows the store rather than the tap itself.
            val state = themeStore.state.collectAsState().value

            // One selectable option per theme: light, dark, then system
            Column(
                modifier = Modifier
                    .padding(paddingValues)
                    .padding(top = 16.dp)
                    .selectableGroup(),
            ) {
                // An option is marked selected only when state.selectedThemeApp equals its theme.
                // All three options share the same dispatch handler, which receives the theme that
                // ThemeOption passes back.
                ThemeOption(
                    title = stringResource(ThemeApp.LIGHT.titleRes),
                    theme = ThemeApp.LIGHT,
                    isSelected = state.selectedThemeApp == ThemeApp.LIGHT,
                    onClick = { themeApp -> themeStore.dispatch(ThemeAction.ClickTheme(themeApp)) },
                )
                ThemeOption(
                    title = stringResource(ThemeApp.DARK.titleRes),
                    theme = ThemeApp.DARK,
                    isSelected = state.selectedThemeApp == ThemeApp.DARK,
                    onClick = { themeApp -> themeStore.dispatch(ThemeAction.ClickTheme(themeApp)) },
                )
                ThemeOption(
                    title = stringResource(ThemeApp.SYSTEM.titleRes),
                    theme = ThemeApp.SYSTEM,
                    isSelected = state.selectedThemeApp == ThemeApp.SYSTEM,
                    onClick = { themeApp -> themeStore.dispatch(ThemeAction.ClickTheme(themeApp)) },
                )
            }
        }
    }

    /**
     * Returns the same stored lambda on every call; ThemeNavigation passes it as the composable
     * content.
     */
    fun getThemeScreenDefinition(): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit {
        return themeScreenDefinition
    }
}
