/*
 * Renders a markup callout in one of two looks chosen by its appearance: a rounded, tinted block
 * or a line with an accent bar along its start edge. renderStyled is the public entry point and
 * picks renderLine or renderBlock. Both place the callout's children in a FlowRow through
 * flowRowItems, so children render the same way in either look. The line look draws its bar with
 * drawBorderBehind from a drawing lambda it remembers.
 */
@file:OptIn(ExperimentalLayoutApi::class)

package app.markup

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import markup.Markup
import app.markup.config.MarkupConfig
import ui2.AppTheme

@Composable
private fun renderBlock(callout: Markup.MarkupCallout, modifier: Modifier = Modifier, markupConfig: MarkupConfig) {
    // The padding comes before background in the chain, so the 16dp vertical gap stays outside the
    // rounded tinted area.
    Column(
        modifier = modifier
            .padding(vertical = 16.dp)
            .wrapContentHeight()
            .fillMaxWidth()
            .background(AppTheme.colors.backgroundSecondary, RoundedCornerShape(16.dp))
    ) {
        FlowRow(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
        ) {
            flowRowItems(callout, markupConfig)
        }
    }
}

@Composable
private fun renderLine(callout: Markup.MarkupCallout, modifier: Modifier = Modifier, markupConfig: MarkupConfig) {
    val brandColor = AppTheme.colors.textPrimary
    // The remember is keyed on brandColor, so drawBehind gets a new lambda only when the theme's
    // text colour changes, not on every recomposition.
    val drawBorder = remember<DrawScope.() -> Unit>(brandColor) { { drawBorderBehind(brandColor, this) } }
    // drawBehind comes before the 4dp start padding, so the bar is drawn from the true start edge.
    // The padding then keeps content clear of the bar's 4dp width. With the FlowRow's 12dp start
    // padding, content begins 16dp from the edge.
    val backgroundModifier = modifier
        .fillMaxWidth()
        .drawBehind(drawBorder)
        .padding(start = 4.dp)
    Box(
        contentAlignment = Alignment.Center,
        modifier = backgroundModifier
    ) {
        FlowRow(
            modifier = Modifier
                .padding(start = 12.dp, top = 8.dp, end = 8.dp, bottom = 8.dp)
        ) {
            flowRowItems(callout, markupConfig)
        }
    }
}

@Composable
fun Markup.MarkupCallout.renderStyled(modifier: Modifier = Modifier, markupConfig: MarkupConfig) {
    // Callers choose the look only through appearance.
    when (appearance) {
        Markup.MarkupCallout.Appearance.LINE -> renderLine(this, modifier, markupConfig)
        Markup.MarkupCallout.Appearance.BLOCK -> renderBlock(this, modifier, markupConfig)
    }
}

@Composable
private fun FlowRowScope.flowRowItems(callout: Markup.MarkupCallout, markupConfig: MarkupConfig) {
    // Each child gets fillMaxWidth, so every child takes a whole row of the FlowRow instead of
    // sharing a line with its neighbours.
    callout.children.forEach { child ->
        child.render(Modifier.fillMaxWidth(), markupConfig)
    }
}

// Draws a rounded accent bar along the start edge, spanning the full height.
private fun drawBorderBehind(color: Color, drawScope: DrawScope) {
    with(drawScope) {
        // Converting to pixels uses the current density, so at density 2.0 the bar is 8px wide.
        // The corner radius uses the same 4dp, so both ends of the bar are rounded.
        val strokeWidthPx = 4.dp.toPx()
        drawRoundRect(
            color = color,
            size = Size(strokeWidthPx, size.height),
            cornerRadius = CornerRadius(4.dp.toPx(), 4.dp.toPx())
        )
    }
}
