/*
 * Adapts a one-argument function into a no-argument ClickCallback by calling it with the argument
 * captured at construction.
 */
package feedback

internal class CallbackLambda(
    private val callback: UnaryFunction,
    private val argument: Any,
    private val kind: Int,
) : ClickCallback {
    override fun invoke() {
        when (kind) {
            0 -> callback(argument)
            else -> callback(argument)
        }
    }
}
