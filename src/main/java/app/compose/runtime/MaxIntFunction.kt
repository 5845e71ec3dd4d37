/*
 * Returns the larger of two numbers, each converted to Int first.
 */
package app.compose.runtime

internal object MaxIntFunction : (Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?): Any = maxOf((p1 as Number).toInt(), (p2 as Number).toInt())
}
