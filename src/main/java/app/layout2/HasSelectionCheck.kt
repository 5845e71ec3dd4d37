/*
 * Reports whether a state's selection equals the selection of its current text layout result.
 */
package app.layout2

import app.textlayout.LayoutResult

class HasSelectionCheck(val state: MutableState2?, val kind: Int) : () -> Boolean {
    override fun invoke(): Boolean {
        return when (kind) {
            // Kinds 0 and 1 both return false for a null state and otherwise defer to kind 2,
            // which throws on null.
            0 -> state != null && HasSelectionCheck(state, 2).invoke()
            1 -> state != null && HasSelectionCheck(state, 2).invoke()
            else -> {
                val selection = state!!.selection
                val value = state.current.value as LayoutResult?
                val layoutSelection = value?.layout?.selection
                selection == layoutSelection
            }
        }
    }
}
