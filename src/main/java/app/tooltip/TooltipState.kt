/*
 * Holds Compose state for a tooltip with an arrow and works out where it sits inside a container.
 * Three sets of layout coordinates arrive separately: the target through updateTarget, the anchor
 * through updateAnchor and the container through updateParent. Each of these calls reruns
 * updateScrollOffset, which does nothing until the container and target are both known and
 * attached. That method centres the anchor over or under the target and clamps it between the
 * container's padded edges. It keeps the clamped-off distance in scrollOffset, so
 * getHandlePosition can slide the arrow back toward the target.
 */
package app.tooltip

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.center

class TooltipState {

    private val textLayoutData = mutableStateOf<TooltipData?>(null)
    private val position = mutableStateOf(TooltipPosition.BOTTOM)
    /**
     * Used as the extra vertical gap between target and anchor in updateScrollOffset.
     */
    private val handleSize = mutableIntStateOf(20)
    private val width = mutableIntStateOf(0)
    private val visible = mutableStateOf(false)

    // Horizontal shift of the arrow caused by keeping the tooltip inside the container
    private var scrollOffset = 0
    private val tooltipOffset = mutableStateOf(IntOffset.Zero)

    private var anchorCoordinates: LayoutCoordinates? = null
    private var parentCoordinates: LayoutCoordinates? = null

    private val targetCoordinates = mutableStateOf<LayoutCoordinates?>(null)

    val isVisible: Boolean get() = visible.value
    val currentPosition: TooltipPosition get() = position.value

    val offset: IntOffset get() = tooltipOffset.value

    fun setOffset(offset: IntOffset) {
        tooltipOffset.value = offset
    }

    /**
     * Stays 0 until updateParent reports the container's width.
     */
    val containerWidth get() = width.intValue

    fun setContainerWidth(value: Int) {
        width.intValue = value
    }

    val measuredTargetCoordinates get() = targetCoordinates.value

    fun setTargetCoordinates(value: LayoutCoordinates?) {
        targetCoordinates.value = value
    }

    val textData get() = textLayoutData.value

    fun setTextData(value: TooltipData?) {
        textLayoutData.value = value
    }

    fun setPosition(value: TooltipPosition) {
        position.value = value
    }

    fun setVisible(value: Boolean) {
        visible.value = value
    }

    private fun getHandleSize(): Int = handleSize.intValue

    private fun setHandleSize(value: Int) {
        handleSize.intValue = value
    }

    /**
     * Builds the arrow path of the tooltip.
     */
    fun getHandlePosition(): Path {
        val path = Path()
        // Get the anchor bounds
        val anchorLayout = anchorCoordinates ?: return path
        val anchorSize = anchorLayout.size

        // The arrow tip starts at the anchor's centre and moves by the clamp distance; for a
        // 200-wide anchor with scrollOffset -80, the tip sits at x 20.
        val anchorX = anchorSize.center.x.toFloat() + scrollOffset
        // BOTTOM puts the arrow on the anchor's top edge pointing up; otherwise it sits on the
        // bottom edge pointing down.
        val anchorY = if (currentPosition == TooltipPosition.BOTTOM) {
            0f
        } else {
            anchorSize.height.toFloat()
        }

        val arrowSize = ARROW_SIZE.toFloat()

        if (currentPosition == TooltipPosition.BOTTOM) {
            path.moveTo(anchorX, anchorY - arrowSize)
            path.lineTo(anchorX - arrowSize, anchorY)
            path.lineTo(anchorX + arrowSize, anchorY)
        } else {
            path.moveTo(anchorX, anchorY + arrowSize)
            path.lineTo(anchorX - arrowSize, anchorY)
            path.lineTo(anchorX + arrowSize, anchorY)
        }

        path.close()
        return path
    }

    fun show() {
        setVisible(true)
    }

    fun hide() {
        setVisible(false)
    }

    /**
     * Updates the tooltip data.
     */
    fun update(
        textData: TooltipData,
        visible: Boolean,
        position: TooltipPosition,
        handleSize: Int
    ) {
        setTextData(textData)
        setPosition(position)
        // Changing the handle size does not rerun the placement, so the new gap takes effect on
        // the next coordinate update.
        setHandleSize(handleSize)

        // A false flag leaves visibility as it was; only hide clears it.
        if (visible) {
            show()
        }
    }

    fun updateTarget(coordinates: LayoutCoordinates) {
        setTargetCoordinates(coordinates)
        updateScrollOffset()
    }

    fun updateAnchor(coordinates: LayoutCoordinates) {
        anchorCoordinates = coordinates
        updateScrollOffset()
    }

    fun updateParent(coordinates: LayoutCoordinates) {
        parentCoordinates = coordinates
        setContainerWidth(coordinates.size.width)
        updateScrollOffset()
    }

    private fun updateScrollOffset() {
        // While any input is missing or detached, the previous offset and scrollOffset are kept.
        val parentLayout = parentCoordinates ?: return
        val targetLayout = measuredTargetCoordinates ?: return

        if (!parentLayout.isAttached || !targetLayout.isAttached) return

        val anchorLayout = anchorCoordinates
        // Anchor height, or 0 before any anchor is known.
        val anchorSize = anchorLayout?.size?.height ?: 0

        // Point centered horizontally on the target, just above or below it
        val origin = measuredTargetCoordinates?.let { target ->
            val containerCenterInWindow = parentLayout.localPositionOf(target, Offset.Zero)
            val componentSize = target.size

            // localPositionOf gives the target's top-left corner in container space, so its centre
            // lies half the target's width further along.
            val componentCenterX = componentSize.width / 2f + containerCenterInWindow.x
            val componentCenterY = when (currentPosition) {
                // TOP places the point above the target by the anchor's height plus 20.
                TooltipPosition.TOP -> containerCenterInWindow.y - anchorSize - 20f
                TooltipPosition.BOTTOM -> containerCenterInWindow.y + componentSize.height
            }

            // BOTTOM adds room for the arrow below the target's bottom edge.
            IntOffset(
                componentCenterX.toInt(),
                componentCenterY.toInt() + if (currentPosition == TooltipPosition.BOTTOM) ARROW_SIZE else 0
            )
        } ?: IntOffset.Zero

        // Subtracting half the anchor width makes the anchor's centre line up with the target's
        // centre.
        val anchorOffset = anchorLayout?.let {
            IntOffset(it.size.center.x, 0)
        } ?: IntOffset.Zero
        val anchorWidth = anchorLayout?.size?.width ?: 0

        val originOffset = origin - anchorOffset
        val rightEdgePosition = originOffset + IntOffset(anchorWidth, 0)

        val verticalShift = if (currentPosition == TooltipPosition.TOP) -getHandleSize() else getHandleSize()

        // Calculate adjusted position to keep tooltip within bounds
        val x = when {
            // With container 400, anchor 200 and target centre 60, origin x is -40, so x becomes
            // 40 and scrollOffset -80; the arrow at 100 - 80 = 20 lands on window x 60.
            originOffset.x < EDGE_PADDING -> {
                scrollOffset = originOffset.x - EDGE_PADDING
                EDGE_PADDING
            }
            // With target centre 380, the right edge is 480, above 360, so scrollOffset is 120 and
            // x is 160; the arrow at 220 lands on 380.
            rightEdgePosition.x > containerWidth - EDGE_PADDING -> {
                scrollOffset = rightEdgePosition.x - (containerWidth - EDGE_PADDING)
                containerWidth - anchorWidth - EDGE_PADDING
            }
            else -> {
                scrollOffset = 0
                originOffset.x
            }
        }
        // Only the horizontal part is clamped; the vertical offset is never limited.
        setOffset(IntOffset(x, originOffset.y + verticalShift))
    }

    private companion object {
        const val ARROW_SIZE = 20
        const val EDGE_PADDING = 40
    }
}
