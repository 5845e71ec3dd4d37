/*
 * Wraps a no-argument lambda in a function object whose invoke runs that lambda.
 */
package app.callback

class UnitInvoker(val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action.invoke()
    }
}
