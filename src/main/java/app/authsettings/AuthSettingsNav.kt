/*
 * Registers the auth-settings screen as a navigation destination and draws its two auth-type
 * choices. On composition it reports the screen to TrackScreen, gets AuthSettingsStore from Koin
 * and collects its state flow, so the buttons redraw whenever the selected type changes. Clicks go
 * through a dispatch lambda to the injected AuthSettingsEventHandler along with the store. The top
 * bar's back action pops through NavDispatcher.
 */
@file:OptIn(ExperimentalComposeUiApi::class)

package app.authsettings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.core3.TrackScreen
import app.authsettings.components.AuthSettingsTopBar
import app.authsettings.components.AuthTypeButton
import app.navigation2.NavDispatcher
import app.navigation2.Route
import app.screens.Screen
import ui2.AppTheme
import auth.settings.AuthSettingsEventHandler
import org.koin.compose.koinInject
import org.koin.androidx.compose.koinViewModel
import ru.x5.feature_authorization.settings.mvi.AuthSettingsEvent
import ru.x5.feature_authorization.settings.mvi.AuthSettingsStore

fun NavGraphBuilder.addSettingsDestination() {
    composable(
        route = Route.AuthSettings.path
    ) {
        TrackScreen(Screen.AUTH_SETTINGS_SCREEN)
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                AuthSettingsTopBar { NavDispatcher.navigateBack() }
            },
            backgroundColor = AppTheme.colors.background
        ) { padding ->
            val store = koinViewModel<AuthSettingsStore>()
            // collectAsState subscribes to the store's StateFlow, and reading value here
            // recomposes this block on each new state, which refreshes both buttons' selected
            // flags.
            val state = store.state.stateFlow.collectAsState().value
            val handler = koinInject<AuthSettingsEventHandler>()
            // Every event goes through the handler together with the store, so the screen never
            // changes state directly.
            val dispatch: (AuthSettingsEvent) -> Unit = { event ->
                handler.handle(store, event)
            }
            // testTagsAsResourceId exposes test tags inside this column as resource IDs to UI
            // automation tools.
            Column(
                modifier = Modifier
                    .padding(padding)
                    .padding(top = 16.dp)
                    .semantics { testTagsAsResourceId = true }
            ) {
                // A button shows as selected only when selectedAuthType equals its own constant,
                // and its callback passes that constant back into the click event.
                AuthTypeButton(
                    authType = AuthType.IN_BROWSER_TAB,
                    selected = state.selectedAuthType == AuthType.IN_BROWSER_TAB
                ) { authType -> dispatch(AuthSettingsEvent.ClickAuthTypeEvent(authType)) }
                AuthTypeButton(
                    authType = AuthType.IN_APP,
                    selected = state.selectedAuthType == AuthType.IN_APP
                ) { authType -> dispatch(AuthSettingsEvent.ClickAuthTypeEvent(authType)) }
            }
        }
    }
}
