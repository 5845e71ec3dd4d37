package menu2

import app.layout2.DispatchAction
import ui.geometry.FloatRect
import layout.ViewProperty
import selection.SelectionScope
import textmenu.TextContextMenuData

/**
 * Depending on [kind], yields the menu data (0), the menu rectangle (1) or, for any other value,
 * the bounds from [scope] translated by the window offset of the current [ViewProperty].
 * Kinds 0 and 1 are computed while [FridgeEvent.observer] records the state they read.
 */
internal class ResultSupplier(private val owner: FridgeEvent, private val scope: SelectionScope, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when(kind) {
            0 -> {
                // Assigned only inside the observed block; reading a lateinit var before that
                // block runs throws.
                lateinit var result: TextContextMenuData
                val builder = DispatchAction(17, scope)
                owner.observer.observeReads("dataBuilder", owner.onDataBuilderChanged) {
                    result = builder.invoke() as TextContextMenuData
                }
                result
            }
            1 -> {  // positioner
                lateinit var result: FloatRect
                // Kind 2 takes the else branch, so the window-space bounds are what gets read
                // while the positioner is observed.
                val positioner = ResultSupplier(owner, scope, 2)
                owner.observer.observeReads("positioner", owner.onPositionerChanged) {
                    result = positioner.invoke() as FloatRect
                }
                result
            }
            else -> {
                (owner.viewPropertyProvider.invoke() as ViewProperty).let {
                    (scope.boundsIn(it).translate(it.localToWindow(0L)))
                }
            }
        }
    }
}
