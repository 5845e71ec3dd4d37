package app.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.LastBaseline
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.dp
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Lays out an "icon" and an optional "label"; as [labelBias] grows the icon
 * moves from the vertical centre towards the top of the label/icon stack.
 */
class IconLabelLayoutPolicy(
    @JvmField val labelAlignment: Function2<*, *, *>?,
    @JvmField val labelBias: Float
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Throws NoSuchElementException when no child has this layoutId. The same applies to
        // "label" whenever labelAlignment is non-null.
        val iconMeasurable = measurables.first { it.layoutId == "icon" }
        val iconPlaceable = iconMeasurable.measure(constraints)

        val underLabelMeasurable = labelAlignment?.let {
            val labelMeasurable = measurables.first { it.layoutId == "label" }
            // A zero minHeight lets the label be shorter than the incoming minimum.
            labelMeasurable.measure(constraints.copy(minHeight = 0))
        }

        return if (labelAlignment == null) {
            val iconY = iconSize.roundToPx()
            val height = constraints.constrainHeight(iconY)
            val layoutHeight = (height - iconPlaceable.height) / 2
            layout(
                iconPlaceable.width,
                height,
                mapOf()
            ) {
                iconPlaceable.placeRelative(0, layoutHeight)
            }
        } else {
            val labelPlaceable = underLabelMeasurable!!
            val baseline = labelPlaceable[LastBaseline]
            val topPadding = iconLabelPadding.roundToPx() - baseline
            val h = iconPlaceable.height + labelPlaceable.height + topPadding

            val height = constraints.constrainHeight(max(h, iconSize.roundToPx()))
            // When the constrained height is smaller than the stack, the stack starts at 0 instead
            // of going negative.
            val actualY = ((height - h) / 2).coerceAtLeast(0)
            val iconYOffset = (height - iconPlaceable.height) / 2

            val width = max(labelPlaceable.width, iconPlaceable.width)
            val labelX = (width - labelPlaceable.width) / 2
            val iconX = (width - iconPlaceable.width) / 2
            // Bias 0 gives the centred iconYOffset, and bias 1 gives the stack top. Example:
            // height 100, icon 24, h 60 gives actualY 20 and iconYOffset 38; bias 0.5 gives offset
            // 9, so the icon sits at y 29.
            val offset = ((1 - labelBias) * (iconYOffset - actualY)).roundToInt()

            layout(
                width,
                height,
                mapOf()
            ) {
                labelPlaceable.placeRelative(
                    labelX,
                    actualY + iconPlaceable.height + topPadding
                )
                iconPlaceable.placeRelative(
                    iconX,
                    actualY + offset
                )
            }
        }
    }
}

// Height of the item when there is no label, and the minimum height otherwise (a bottom navigation
// item's 56dp, as in Compose Material).
private val iconSize = 56.dp

// Space from the label's last baseline to the bottom of the item (as in Compose Material).
private val iconLabelPadding = 12.dp
