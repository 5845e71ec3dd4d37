/*
 * Builds an AppPreferencesWriter from one dependency resolved by type from the scope. Definition
 * parameters are not used.
 */
package injection

import app.settings.AppPreferencesWriter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class GatewayFactory : (Scope, ParametersHolder) -> AppPreferencesWriter {
    override fun invoke(
        singleQuoteKey: Scope,
        singleQuoteParams: ParametersHolder,
    ): AppPreferencesWriter {
        return AppPreferencesWriter(
            singleQuoteKey.get()
        )
    }
}
