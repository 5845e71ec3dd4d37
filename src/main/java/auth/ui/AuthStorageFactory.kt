/*
 * Creates a new AuthApi, ignoring scope and parameters; the module keeps one as a single.
 */
package auth.ui

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AuthStorageFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        me: Scope,
        params: ParametersHolder
    ): Any = AuthApi()
}
