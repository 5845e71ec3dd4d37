package auth.ui

import kotlin.Function2 as BinaryFunction
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Objects

/**
 * Ignores scope and params; registered with Kind.Singleton in the auth module.
 */
class AuthStorageFactory : BinaryFunction<Objects, ParametersHolder, Any> {
    override fun invoke(
        me: Objects,
        params: ParametersHolder
    ): Any = AuthApi()
}
