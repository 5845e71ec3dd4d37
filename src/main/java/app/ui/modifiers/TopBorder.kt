package app.ui.modifiers

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset

/** Draws [stroke] as a line along the top edge only (a bar's separator from the content above). */
fun Modifier.topBorder(stroke: BorderStroke): Modifier = drawBehind {
    val width = stroke.width.toPx()
    drawLine(stroke.brush, Offset(0f, width / 2), Offset(size.width, width / 2), width)
}
