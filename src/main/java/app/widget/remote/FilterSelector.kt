/*
 * Supplies two fold functions over modifier elements that return the last widget selector or the
 * last page selector seen.
 */
package app.widget.remote

import app.functional.ModifierElement
import app.ui.layout.PageSelector
import app.ui.layout.WidgetSelector

/** Fold step that keeps the last element of the selector type chosen by [kind]. */
class FilterSelector private constructor(private val kind: Int) :
    (Any?, ModifierElement) -> Any? {

    override fun invoke(acc: Any?, elem: ModifierElement): Any? {
        // Kind 0 matches WidgetSelector, and any other kind matches PageSelector. Folding [W1, P,
        // W2] from null with WIDGET_SELECTOR returns W2, and with no match the starting
        // accumulator comes back.
        return when (kind) {
            0 -> {
                if (elem is WidgetSelector) {
                    elem
                } else {
                    acc
                }
            }

            else -> {
                if (elem is PageSelector) {
                    elem
                } else {
                    acc
                }
            }
        }
    }

    /**
     * With a private constructor, these two are the only instances.
     */
    companion object {
        val WIDGET_SELECTOR = FilterSelector(0)
        val PAGE_SELECTOR = FilterSelector(1)
    }
}
