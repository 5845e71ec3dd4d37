/*
 * Supplies the Services destination's body and its app bar as composables. servicesContent gets a
 * ServicesStore from Koin, scoped to the current ViewModelStoreOwner. It collects the store's
 * state in a lifecycle-aware way, passes the state and an event callback to showServicesScreen,
 * and reports the screen to analytics. titleBarContent draws an app bar whose back action pops the
 * navigation stack.
 */
package app.services2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import app.core3.TrackScreenContent
import app.food2.AppBar
import app.navigation2.NavDispatcher
import app.screens.Screen
import org.koin.androidx.compose.koinViewModel

object ServicesEntryPoint {
    @Composable
    fun servicesContent(entry: NavBackStackEntry) {
        servicesScreen(entry = entry)
    }

    @Composable
    fun titleBarContent() {
        titleBar()
    }

    @Composable
    private fun titleBar(){
        AppBar(title = stringResource(R.string.services_screen_title),
            onBack = { NavDispatcher.popBackStack() }
        )
    }

    @Composable
    private fun servicesScreen(entry: NavBackStackEntry) {
        // Fails fast here rather than trying to resolve a ViewModel with no store to scope it to.
        val owner =
            LocalViewModelStoreOwner.current
                ?: throw IllegalStateException(
                    "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner",
                )

        val viewModel: ServicesStore =
            koinViewModel(
                viewModelStoreOwner = owner,
            )

        val state = viewModel.state.stateFlow.collectAsStateWithLifecycle().value
        // Keyed on the ViewModel, remember keeps one function reference across recompositions
        // instead of creating a new one each time.
        val onEvent = remember(viewModel) { viewModel::onViewEvent }
        showServicesScreen(
            state = state,
            onEvent = onEvent,
        )
        TrackScreenContent(analyticsScreen = Screen.SERVICES)
    }
}
