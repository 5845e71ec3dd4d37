/*
 * Singleton no-argument function that returns a new AdapterDispatcher on every call.
 */
package app.ui.layout

object AdapterDispatcherFactory : () -> AdapterDispatcher {
    override fun invoke(): AdapterDispatcher = AdapterDispatcher()
}
