/*
 * Lays out the Services screen and registers it in the navigation graph. The destination added for
 * Route.Services.path calls ServicesEntryPoint.servicesContent, which calls back into
 * showServicesScreen. That builds a full-size Scaffold with the entry point's title bar. It passes
 * the state, the event callback and the Scaffold's inner padding down to ServicesContent.
 */
package app.services2

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import app.core3.composable as composableDestination
import app.navigation2.Route
import app.services.ServicesContent as ServicesScreen
import androidx.compose.material3.Scaffold
import androidx.compose.ui.platform.testTag
import ui2.AppTheme

@Composable
private fun servicesScreenContent(
    state: ServicesState,
    onEvent: (ServicesViewEvent) -> Unit,
){
    // The "ServicesScreen" test tag lets UI tests locate the screen root.
    Scaffold(
        modifier =
            Modifier
                .testTag("ServicesScreen")
                .fillMaxSize(),
        topBar = { ServicesEntryPoint.titleBarContent() },
        containerColor = AppTheme.colors.screenBackground,
    ) { innerPadding ->
        ServicesScreen(
            state = state,
            onEvent = onEvent,
            modifier =
                Modifier
                    .padding(innerPadding),
        )
    }
}

@Composable
fun showServicesScreen(
    state: ServicesState,
    onEvent: (ServicesViewEvent) -> Unit,
){
    servicesScreenContent(state = state, onEvent = onEvent)
}

fun NavGraphBuilder.addServicesDestination() {
    composableDestination(route = Route.Services.path) { backStackEntry ->
        ServicesEntryPoint.servicesContent(entry = backStackEntry)
    }
}
