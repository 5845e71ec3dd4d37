/*
 * Resolves the ErrorReporter from the global Koin context once, when the provider is constructed.
 */
package app.network4

import app.analytics2.ErrorReporter

class ErrorReporterProvider : org.koin.core.component.KoinComponent {
    override fun getKoin(): org.koin.core.Koin =
        org.koin.core.context.GlobalContext.get()

    val errorReporter: ErrorReporter = getKoin().get(ErrorReporter::class, null, null)
}
