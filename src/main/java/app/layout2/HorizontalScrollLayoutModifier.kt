/*
 * Measures a single child for horizontal scrolling, letting it grow wider than the incoming
 * constraints while reporting at most the available width and handing placement to
 * PlaceChildAction.
 */
package app.layout2

import app.placement.PlaceChildAction
import app.text.TextFieldValueHolder
import app.ui.core.LayoutModifier
import app.ui.core.Measurable
import app.ui.core.MeasureResult
import app.ui.core.MeasureScope
import ui.geometry.PackedSize

data class HorizontalScrollLayoutModifier(
    val scrollerPosition: ScrollerState,
    val cursorOffset: Int,
    val transformedText: TextFieldValueHolder,
    val textLayoutResultProvider: () -> Any?,
) : LayoutModifier {

    /**
     * With maxWidth 300 and an intrinsic width of 500, the child is measured unbounded at 500 and
     * the layout reports 300; an intrinsic width of exactly 300 also lifts the limit, since only a
     * smaller one keeps the constraints.
     */
    override fun measure(measureScope: MeasureScope, measurable: Measurable, constraints: Long): MeasureResult {
        // Lift the width limit when the content is wider than the available space
        val childConstraints =
            if (measurable.maxIntrinsicWidth(PackedSize.maxHeight(constraints)) < PackedSize.maxWidth(constraints)) {
                constraints
            } else {
                PackedSize.copy(constraints, maxWidth = Int.MAX_VALUE)
            }
        val placeable = measurable.measure(childConstraints)
        val width = minOf(placeable.width, PackedSize.maxWidth(constraints))
        val height = placeable.height
        return measureScope.layout(
            width,
            height,
            emptyMap(),
            PlaceChildAction(this, measureScope, placeable, width, 4)
        )
    }
}
