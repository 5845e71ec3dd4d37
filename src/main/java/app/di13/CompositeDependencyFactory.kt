/*
 * Koin definition that assembles a DeeplinkNavigator from six dependencies of the calling scope,
 * among them the DeeplinkResolver built by AnalyticsAdapterFactory. Its parameters are ignored,
 * and invoke forwards to create so an instance can serve as the definition itself.
 */
package app.di13

import app.analytics2.AuthAnalytics
import app.config.ConfigRepository
import app.toggle.ToggleState
import auth.ui.AuthStartingManager
import deeplink.navigation.DeeplinkNavigator
import deeplink.navigation.DeeplinkResolver
import ui.externallink.ExternalLinkHandler

public class CompositeDependencyFactory : (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> DeeplinkNavigator {
    public override operator fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): DeeplinkNavigator = create(p1, p2)

    public fun create(`$this$factory`: org.koin.core.scope.Scope, `it`: org.koin.core.parameter.ParametersHolder): DeeplinkNavigator {
        // Resolved before the other five, which are then fetched in argument order.
        val urlNavigator: AuthAnalytics = `$this$factory`.get(AuthAnalytics::class)
        return DeeplinkNavigator(urlNavigator, `$this$factory`.get(ConfigRepository::class), `$this$factory`.get(ToggleState::class), `$this$factory`.get(AuthStartingManager::class), `$this$factory`.get(ExternalLinkHandler::class), `$this$factory`.get(DeeplinkResolver::class))
    }
}
