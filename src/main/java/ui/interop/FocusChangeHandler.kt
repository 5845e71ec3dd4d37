/*
 * Handles a focus event for a view embedded in the layout, with index choosing the behaviour. With
 * index 0, when the embedded view holds no focus, it converts the bounds of the active focus node
 * from the compose view's screen position into the embedded view's own coordinates. It then
 * cancels the event unless FocusUtils.isInside accepts that rectangle for the key derived from the
 * event's direction. Any other index only looks up the view and changes nothing.
 */
package ui.interop

import android.graphics.Rect
import kotlin.Function1 as UnaryFunction
import ui.focus.FocusEvent
import ui.focus.FocusNodes
import ui.focus.FocusOwnerImpl
import ui.focus.FocusUtils
import ui.layout.requireOwner
import ui.layout.requireView
import ui.platform.ViewRootForTest
import kotlin.jvm.internal.Lambda

class FocusChangeHandler(val owner: ViewHolder, val index: Int) : UnaryFunction<FocusEvent, Unit>, Lambda<Unit>(1) {
    override fun invoke(event: FocusEvent) {
        when (index) {
            0 -> {
                val viewHolder = owner
                val view = ViewHolderLookup.getView(viewHolder)
                // hasFocus also covers descendants, so the event passes unchanged whenever the
                // view or any child already has focus.
                if (!view.isFocused() && !view.hasFocus()) {
                    val focusOwner = (viewHolder.requireOwner() as ViewRootForTest).getFocusOwner()
                    val androidComposeView = viewHolder.requireView()
                    val direction = event.direction
                    val key = FocusUtils.keyOf(direction)
                    val composeViewLocationOnScreen = IntArray(2)
                    androidComposeView.getLocationOnScreen(composeViewLocationOnScreen)
                    val viewLocationOnScreen = IntArray(2)
                    view.getLocationOnScreen(viewLocationOnScreen)

                    // Null when no node is active; the coordinates below then fall back to the
                    // compose view's origin, but focusRect stays null.
                    val focusedNode = FocusNodes.findActiveNode((focusOwner as FocusOwnerImpl).rootFocusNode)
                    val focusBounds = focusedNode?.let { FocusNodes.boundsOf(it) }
                    // Example: compose view at screen x 100 and bounds left 10.7 gives left1 =
                    // 110, since toInt truncates the fraction.
                    val left1 = composeViewLocationOnScreen[0] + (focusBounds?.left ?: 0f).toInt()
                    val top1 = composeViewLocationOnScreen[1] + (focusBounds?.top ?: 0f).toInt()
                    val right1 = composeViewLocationOnScreen[0] + (focusBounds?.right ?: 0f).toInt()
                    val bottom1 = composeViewLocationOnScreen[1] + (focusBounds?.bottom ?: 0f).toInt()

                    // Bounds of the focused node relative to the embedded view
                    val focusRect = if (focusBounds != null) {
                        Rect(
                            left1 - viewLocationOnScreen[0],
                            top1 - viewLocationOnScreen[1],
                            right1 - viewLocationOnScreen[0],
                            bottom1 - viewLocationOnScreen[1]
                        )
                    } else {
                        null
                    }
                    if (!FocusUtils.isInside(view, key, focusRect)) {
                        event.cancelled = true
                    }
                }
            }
            else -> {
                val viewHolder = owner
                ViewHolderLookup.getView(viewHolder)
            }
        }
    }
}
