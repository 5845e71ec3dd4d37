/*
 * Checks that a value has the type its mode expects and returns Unit, else throws
 * ClassCastException; ENTRY expects SemanticsReceiver, while EXIT, like any nonzero mode, expects
 * TextBlockSerializer.
 */
package app.compose.runtime

import ui.semantics.SemanticsReceiver

internal class UnitInvoker(private val mode: Int) : (Any?) -> Any {

    companion object {
        val ENTRY: UnitInvoker = UnitInvoker(0)
        val EXIT: UnitInvoker = UnitInvoker(1)
    }

    override fun invoke(value: Any?): Any =
        when (mode) {
            0 -> {
                value as SemanticsReceiver
                Unit
            }
            else -> {
                value as TextBlockSerializer
                Unit
            }
        }
}
