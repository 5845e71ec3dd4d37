package injection

import app.flags.ConfigFlagCheck as PreferenceAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a PreferenceAdapter from one scope dependency; definition parameters are ignored.
 */
internal class CacheFactory : (Scope, ParametersHolder) -> PreferenceAdapter {
    override fun invoke(
        singleQuoteKey: Scope,
        singleQuoteParams: ParametersHolder,
    ): PreferenceAdapter {
        return PreferenceAdapter(
            singleQuoteKey.get()
        )
    }
}
