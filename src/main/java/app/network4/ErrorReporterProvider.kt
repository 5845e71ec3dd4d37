package app.network4

import app.analytics2.ErrorReporter

class ErrorReporterProvider : tv.a_2 {
    override fun n(): sv.a_2 =
        op.a_2.F()

    /**
     * Resolved from n() when the provider is constructed.
     */
    val errorReporter: ErrorReporter = n().c.d.a(null, null, ErrorReporter::class)
}
