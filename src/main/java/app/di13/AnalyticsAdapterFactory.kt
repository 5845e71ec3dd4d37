/*
 * Koin definition that builds a DeeplinkResolver from the ClipsTabConfig of the calling scope and
 * ignores its parameters. invoke forwards to create, so an instance can be passed directly as a
 * factory definition.
 */
package app.di13

import app.ads.ClipsTabConfig
import deeplink.navigation.DeeplinkResolver

public class AnalyticsAdapterFactory : (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> DeeplinkResolver {
    public override operator fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): DeeplinkResolver = create(p1, p2)

    public fun create(`$this$factory`: org.koin.core.scope.Scope, `it`: org.koin.core.parameter.ParametersHolder): DeeplinkResolver = DeeplinkResolver(`$this$factory`.get<ClipsTabConfig>(ClipsTabConfig::class))
}
