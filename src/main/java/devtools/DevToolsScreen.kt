/*
 * Builds the developer tools screen content. It gets the view model from Koin and turns each view
 * event into a view model action. It also gives the view one extra entry, an onboarding title
 * paired with a click that navigates to the onboarding route.
 */
package devtools

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import devtools2.DevToolsViewEvent as DevToolsEvent
import devtools2.DevToolsViewEvent.DevMenuChanged
import devtools2.DevToolsViewEvent.Init as StartEvent
import app.navigation2.NavDispatcher
import app.navigation2.Route
import org.koin.androidx.compose.koinViewModel
import ru.x5.feature_devtools.impl.mvi.DevToolsAction
import ru.x5.feature_devtools.impl.mvi.DevToolsViewModel
import strings.R

object DevToolsScreen {

    /**
     * The NavBackStackEntry argument is ignored; the content depends only on the Koin-provided view model.
     */
    val devToolsStore: @Composable (NavBackStackEntry) -> Unit = { renderContent() }

    private fun navigateToOnBoarding() = NavDispatcher.navigateTo(Route.OnBoarding.path)

    @Composable
    private fun renderContent() {
        val viewModel: DevToolsViewModel = koinViewModel()
        // Keyed on viewModel, so the callback is rebuilt only when a different view model instance
        // is provided.
        val onEvent: (DevToolsEvent) -> Unit = remember(viewModel) { { event -> dispatchEvent(viewModel, event) } }
        val onBoardingTitle = stringResource(R.string.dev_tools_onboarding)
        val onBoardingClick: () -> Unit = remember { { navigateToOnBoarding() } }
        // The extra entries list holds a single pair, and its title is looked up from string
        // resources on each composition.
        DevToolsView(viewModel, onEvent, listOf(onBoardingTitle to onBoardingClick))
    }

    /**
     * Init becomes Start, and DevMenuChanged forwards its devMenuEntity inside DevSettingChanged.
     */
    private fun dispatchEvent(viewModel: DevToolsViewModel, event: DevToolsEvent): Unit = when (event) {
        is StartEvent -> viewModel.dispatch(DevToolsAction.Start)
        is DevMenuChanged -> viewModel.dispatch(DevToolsAction.DevSettingChanged(event.devMenuEntity))
    }

}
