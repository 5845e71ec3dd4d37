/*
 * Registers in Koin a single ReviewLauncher, built as a PlayReviewLauncher from the application
 * context and the container's ConfigRepository, which must also be declared there.
 */
package app.review

import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val module: Module = Module().also {
    it.defineLauncher()
}

fun Scope.provideLauncher(params: ParametersHolder): ReviewLauncher {
    return PlayReviewLauncher(
        context = androidContext().applicationContext,
        configRepository = get(),
    )
}

private fun Module.defineLauncher() {
    single<ReviewLauncher> { params: ParametersHolder ->
        provideLauncher(params)
    }
}
