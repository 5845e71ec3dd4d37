/*
 * Registers the my-sales destination on a navigation graph under the given route. Each time the
 * destination composes, it reads the ads toggle and gets the actions from Koin, built with the
 * current WAF provider host. It then records screen tracking and shows the container, with retry
 * and back forwarded to those actions.
 */
package app.mysales

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.core3.TrackScreenContent
import app.mysales.state.MySalesActions
import app.screens.Screen
import app.settings2.ProviderRegistry
import app.state.collectValue
import app.toggle.ToggleState
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

object MySalesNavigation {
    fun NavGraphBuilder.composableRoute(route: String) {
        composable(route) {
            val toggle: ToggleState = koinInject()
            val isAdsEnabled: Boolean = collectValue(toggle)
            val host = ProviderRegistry.wafProviderState.current
            // The host is passed as an injection parameter, so the actions are built with the
            // value read from the provider here.
            val viewModel: MySalesActions = koinInject(parameters = { parametersOf(host) })
            // Tracking always reports a non-tablet layout for this route.
            TrackScreenContent(Screen.MY_SALES, isTablet = false)
            MySalesContainer(
                isAdsEnabled = isAdsEnabled,
                onRetry = { viewModel.onRetry() },
                back = { viewModel.onBack() },
            )
        }
    }
}
