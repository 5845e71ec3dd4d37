/*
 * Builds MainInteractorImpl for the factory in AppModule, resolving each of its eleven constructor
 * arguments from the scope by that parameter's type. Definition parameters are ignored.
 */
package injection

import app.main.MainInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class CoreFactory : (Scope, ParametersHolder) -> MainInteractorImpl {
    override fun invoke(
        singleQuoteKey: Scope,
        singleQuoteParams: ParametersHolder,
    ): MainInteractorImpl {
        // A missing definition for any argument makes Koin throw at this call.
        return MainInteractorImpl(
            singleQuoteKey.get(),
            singleQuoteKey.get(),
            singleQuoteKey.get(),
            singleQuoteKey.get(),
            singleQuoteKey.get(),
            singleQuoteKey.get(),
            singleQuoteKey.get(),
            singleQuoteKey.get(),
            singleQuoteKey.get(),
            singleQuoteKey.get(),
            singleQuoteKey.get()
        )
    }
}
