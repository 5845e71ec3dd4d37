package injection

import app.flags.ConfigFlagCheck
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a ConfigFlagCheck from one scope dependency; definition parameters are ignored.
 */
internal class CacheFactory : (Scope, ParametersHolder) -> ConfigFlagCheck {
    override fun invoke(
        singleQuoteKey: Scope,
        singleQuoteParams: ParametersHolder,
    ): ConfigFlagCheck {
        return ConfigFlagCheck(
            singleQuoteKey.get()
        )
    }
}
