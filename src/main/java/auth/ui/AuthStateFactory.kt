package auth.ui

import kotlin.Function2 as BinaryFunction
import org.koin.core.parameter.ParametersHolder
import ru.x5.feature_authorization.mvi.AuthorizationEventHandler
import org.koin.core.scope.Scope as Objects

/**
 * Ignores scope and params; each call returns a new handler.
 */
class AuthStateFactory : BinaryFunction<Objects, ParametersHolder, Any> {
    override fun invoke(
        me: Objects,
        params: ParametersHolder
    ): Any = AuthorizationEventHandler()
}
