/*
 * Forwards each error and its parameters to every adapter in list order; an adapter that throws
 * stops the remaining ones.
 */
package app.analytics2

import app.analytics3.AnalyticsTracker

class CompositeErrorReporter(
    private val adapters: List<AnalyticsTracker>,
) : ErrorReporter {
    override fun reportError(
        throwable: Throwable,
        params: Map<String, Any?>,
    ) {
        for (adapter in adapters) {
            adapter.recordException(throwable, params)
        }
    }
}
