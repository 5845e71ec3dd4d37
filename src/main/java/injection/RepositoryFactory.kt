/*
 * Builds an AppPreferencesReader from one dependency resolved by type from the scope, ignoring
 * definition parameters.
 */
package injection

import app.settings.AppPreferencesReader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class RepositoryFactory : (Scope, ParametersHolder) -> AppPreferencesReader {
    override fun invoke(
        singleQuoteKey: Scope,
        singleQuoteParams: ParametersHolder,
    ): AppPreferencesReader {
        return AppPreferencesReader(
            singleQuoteKey.get()
        )
    }
}
