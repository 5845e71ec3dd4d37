/*
 * Builds a Koin module with one factory that creates a new ContextHolder around the scope's
 * Context on each request, also resolvable as ContextSource.
 */
package app.di

import android.content.Context
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.bind

val module: Module =
    Module().also {
        it.defineModule()
    }

private fun Module.defineModule() {
    factory(definition = ContextFactory()) bind ContextSource::class
}

internal class ContextFactory : (Scope, ParametersHolder) -> ContextHolder {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder,
    ): ContextHolder {
        // Resolved on every call, so a Context must already be registered in the scope or
        // resolution fails.
        val context = scope.get<Context>()
        return ContextHolder(context)
    }
}
