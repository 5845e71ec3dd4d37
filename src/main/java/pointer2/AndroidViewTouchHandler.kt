/*
 * Function object whose kind picks one of three jobs for an AndroidViewHolder: route a MotionEvent
 * into the view, detach the view from a ComposeOwner, or store a new block on it. The argument's
 * expected type depends on kind, and an argument of another type fails its cast.
 */
package pointer2

import android.view.MotionEvent
import android.view.View
import ui.inspection.AndroidComposeView
import ui.interop.AndroidViewHolder
import ui.layout.ComposeOwner

class AndroidViewTouchHandler(
    val view: AndroidViewHolder,
    val kind: Int,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(argument: Any?): Any? {
        when (kind) {
            0 -> {
                val motionEvent = argument as MotionEvent
                return when (motionEvent.actionMasked) {
                    // Touch actions go through dispatchTouchEvent and any other action, such as
                    // hover or scroll, through dispatchGenericMotionEvent; the Boolean result is
                    // returned.
                    MotionEvent.ACTION_DOWN,
                    MotionEvent.ACTION_UP,
                    MotionEvent.ACTION_MOVE,
                    MotionEvent.ACTION_CANCEL,
                    MotionEvent.ACTION_OUTSIDE,
                    MotionEvent.ACTION_POINTER_DOWN,
                    MotionEvent.ACTION_POINTER_UP,
                    -> view.dispatchTouchEvent(motionEvent)

                    else -> view.dispatchGenericMotionEvent(motionEvent)
                }
            }
            1 -> {
                // Detaches the view from the owner's views handler
                val owner = argument as ComposeOwner
                // Owners that are not an AndroidComposeView skip the handler cleanup, but the
                // view's children are still removed below.
                val composeView = owner as? AndroidComposeView
                if (composeView != null) {
                    composeView.androidViewsHandler.removeViewInLayout(view)
                    val layoutNodeToHolder = composeView.androidViewsHandler.layoutNodeToHolder
                    // The holder-to-node entry is removed first so that its node can serve as the
                    // key for dropping the reverse entry, keeping both maps in step.
                    val layoutNode = composeView.androidViewsHandler.holderToLayoutNode.remove(view)
                    layoutNodeToHolder.remove(layoutNode)
                    view.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
                }
                view.removeAllViewsInLayout()
                return Unit
            }
            else -> {
                // Any other kind replaces the holder's block, so the argument must be a
                // one-argument function.
                view.block = argument as (Any?) -> Any?
                return Unit
            }
        }
    }
}
