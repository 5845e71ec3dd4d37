/*
 * A no-argument function that returns null on every call.
 */
package app.compose.runtime

internal object NullProducer : () -> Any? {
    override fun invoke(): Any? = null
}
