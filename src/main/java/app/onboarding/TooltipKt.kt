/*
 * Draws an onboarding tooltip: a row of styled text beside a small canvas marker, which is a gray
 * ring with a white center dot and a thin white connector line. Tooltip decides which side of the
 * marker the text goes on and passes down the marker's direction and length. drawArrowBox sizes
 * and shifts the canvas, drawArrowShape places the ring inside it, and drawArrowEdge draws the
 * connector from the ring's center to one canvas edge. All sizes are plain dp numbers that are
 * turned into pixels inside the draw scope.
 */
package app.onboarding

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.components3.StyledText as styledText
import app.ui.colors.AppColors
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.onboarding.ArrowAlignment
import ui2.AppTheme

// The canvas is stretched along the arrow's axis by arrowWidth so the connector line fits next to the circle.
@Composable
private fun drawArrowBox(
    modifier: Modifier,
    direction: ArrowSide,
    arrowWidth: Float
) {
    // The marker starts from a 28 dp square; arrowHeight is used only as the diameter of the
    // center dot.
    val arrowSize = 28f
    val arrowHeight = 8f

    // LEFT or RIGHT makes the canvas wider and TOP or BOTTOM makes it taller; with the default 20
    // dp offset, a LEFT marker is 48 by 28 dp.
    val width = when (direction) {
        ArrowSide.LEFT, ArrowSide.RIGHT -> arrowSize + arrowWidth
        else -> arrowSize
    }

    val height = when (direction) {
        ArrowSide.TOP, ArrowSide.BOTTOM -> arrowSize + arrowWidth
        else -> arrowSize
    }

    // TOP markers move 12 dp up and BOTTOM markers 12 dp down; offset only moves the drawing and
    // does not change the space the Row reserves.
    val offsetY = when (direction) {
        ArrowSide.TOP -> -12f
        ArrowSide.BOTTOM -> 12f
        else -> 0f
    }

    Canvas(
        modifier = modifier
            .size(width.dp, height.dp)
            .offset(y = offsetY.dp)
    ) {
        drawArrowShape(arrowSize, arrowHeight, direction, arrowWidth)
    }
}

// Draws a ring with a filled dot in its center, then the line towards the canvas edge.
private fun DrawScope.drawArrowShape(
    arrowSize: Float,
    arrowHeight: Float,
    direction: ArrowSide,
    arrowWidth: Float
) {
    // The ring's radius is 14 dp minus 4 dp, so 10 dp. Its 8 dp stroke is centered on that radius,
    // so it covers 6 to 14 dp from the center and leaves a 2 dp gap around the 4 dp radius dot.
    val bigCircleRadius = (arrowSize.dp.toPx() / 2f) - 4f.dp.toPx()
    val smallCircleRadius = (arrowHeight.dp.toPx()) / 2f
    val strokeWidth = 8f.dp.toPx()

    // The center sits half the arrow length plus 4 dp in from the left edge for LEFT, or from the
    // right edge for RIGHT, measured on the canvas's actual size; with 20 dp that is 14 dp, so the
    // ring's outer edge meets the canvas edge.
    val circleCenterX = when (direction) {
        ArrowSide.LEFT -> (arrowWidth.dp.toPx() / 2) + 4f.dp.toPx()
        ArrowSide.RIGHT -> size.width - (arrowWidth.dp.toPx() / 2) - 4f.dp.toPx()
        else -> size.width / 2
    }

    // By the same rule, TOP puts the ring near the bottom edge and BOTTOM puts it near the top
    // edge.
    val circleCenterY = when (direction) {
        ArrowSide.TOP -> size.height - (arrowWidth.dp.toPx() / 2) - 4f.dp.toPx()
        ArrowSide.BOTTOM -> (arrowWidth.dp.toPx() / 2) + 4f.dp.toPx()
        else -> size.height / 2
    }

    drawCircle(
        color = Color.Gray,
        radius = bigCircleRadius,
        center = Offset(circleCenterX, circleCenterY),
        style = Stroke(width = strokeWidth)
    )

    drawCircle(
        color = Color.White,
        radius = smallCircleRadius,
        center = Offset(circleCenterX, circleCenterY)
    )

    // The line is drawn last, so it lies over the ring and the dot.
    drawArrowEdge(direction, circleCenterX, circleCenterY)
}

/**
 * Draws a 1 dp white line from the ring's center to the edge away from the ring: the right edge
 * for LEFT, the left edge for RIGHT, the top for TOP and the bottom for BOTTOM.
 */
private fun DrawScope.drawArrowEdge(
    direction: ArrowSide,
    circleCenterX: Float,
    circleCenterY: Float
) {
    val outlineStrokeWidth = 1f.dp.toPx()

    when (direction) {
        ArrowSide.LEFT ->
            drawLine(
                Color.White,
                Offset(circleCenterX, circleCenterY),
                Offset(size.width, circleCenterY),
                outlineStrokeWidth
            )

        ArrowSide.RIGHT ->
            drawLine(
                Color.White,
                Offset(0f, circleCenterY),
                Offset(circleCenterX, circleCenterY),
                outlineStrokeWidth
            )

        ArrowSide.TOP ->
            drawLine(
                Color.White,
                Offset(circleCenterX, circleCenterY),
                Offset(circleCenterX, 0f),
                outlineStrokeWidth
            )

        ArrowSide.BOTTOM ->
            drawLine(
                Color.White,
                Offset(circleCenterX, circleCenterY),
                Offset(circleCenterX, size.height),
                outlineStrokeWidth
            )
    }
}

/**
 * The text goes before the marker when arrowAlignment is LEFT and after it when RIGHT; with null
 * only the marker is shown. arrowOffset is passed on as a raw dp number, and the marker gets that
 * much extra length along its axis.
 */
@Composable
fun Tooltip(
    modifier: Modifier = Modifier,
    text: String,
    textAlign: TextAlign = TextAlign.Start,
    color: Color = AppColors.defaultText,
    arrowSide: ArrowSide,
    arrowAlignment: ArrowAlignment? = ArrowAlignment.RIGHT,
    arrowOffset: Dp = 20.dp
) {
    Row(
        modifier = modifier,
        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
    ) {
        // Weights of 1 and 0.1 split the width left after the 8 dp spacer about 91 to 9 between
        // text and marker; with no text, the marker's weight alone fills the row.
        if (arrowAlignment == ArrowAlignment.LEFT) {
            // A 4 dp bottom padding is added only when the marker points TOP.
            styledText(
                modifier = Modifier
                    .align(androidx.compose.ui.Alignment.Top)
                    .padding(bottom = if (arrowSide == ArrowSide.TOP) 4.dp else 0.dp)
                    .weight(1f, true),
                text = text,
                style = AppTheme.typography.body,
                textAlign = textAlign,
                color = color
            )
            Spacer(modifier = Modifier.width(8.dp))
        }

        drawArrowBox(
            modifier = Modifier
                .align(androidx.compose.ui.Alignment.Top)
                .weight(0.1f, true),
            direction = arrowSide,
            arrowWidth = arrowOffset.value
        )

        if (arrowAlignment == ArrowAlignment.RIGHT) {
            Spacer(modifier = Modifier.width(8.dp))
            styledText(
                modifier = Modifier
                    .align(androidx.compose.ui.Alignment.Top)
                    .padding(bottom = if (arrowSide == ArrowSide.TOP) 4.dp else 0.dp)
                    .weight(1f, true),
                text = text,
                style = AppTheme.typography.body,
                textAlign = textAlign,
                color = color
            )
        }
    }
}
