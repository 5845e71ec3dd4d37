/*
 * Creates a new AuthorizationEventHandler on each call, ignoring scope and parameters; the module
 * also binds it as AuthEventHandler.
 */
package auth.ui

import org.koin.core.parameter.ParametersHolder
import ru.x5.feature_authorization.mvi.AuthorizationEventHandler
import org.koin.core.scope.Scope

class AuthStateFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        me: Scope,
        params: ParametersHolder
    ): Any = AuthorizationEventHandler()
}
