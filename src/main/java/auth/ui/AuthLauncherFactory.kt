/*
 * Resolves the four storages and repositories from the scope and builds an AuthLauncherImpl from
 * them, ignoring the parameters. The module registers it as a factory, so each request for a
 * launcher gets a new one.
 */
package auth.ui

import app.authsettings.AuthSettingsStorage
import app.config.ConfigRepository
import devtools.DevToolsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AuthLauncherFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        it: Scope,
        params: ParametersHolder
    ): Any = AuthLauncherImpl(
        authVerifierStorage = it.resolve(null, null, AuthDataStorage::class) as AuthDataStorage,
        authSettingsStorage = it.resolve(null, null, AuthSettingsStorage::class) as AuthSettingsStorage,
        devToolsRepository = it.resolve(null, null, DevToolsRepository::class) as DevToolsRepository,
        configRepository = it.resolve(null, null, ConfigRepository::class) as ConfigRepository,
    )
}
