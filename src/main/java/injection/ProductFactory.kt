/*
 * Builds a RemoteConfigAccess from one scope dependency resolved by type. AppModule registers it
 * as a factory, so every request runs this.
 */
package injection

import app.config.RemoteConfigAccess
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ProductFactory : (Scope, ParametersHolder) -> RemoteConfigAccess {
    override fun invoke(
        singleQuoteKey: Scope,
        singleQuoteParams: ParametersHolder,
    ): RemoteConfigAccess {
        return RemoteConfigAccess(
            singleQuoteKey.get()
        )
    }
}
