/*
 * Draws a floating tooltip from a shared TooltipState and provides a modifier that fills that
 * state from the element being pointed at. The modifier passes the text, visibility, position and
 * arrow size to the state once. It then reports the target's coordinates after each layout.
 * Tooltip reads these back to place and draw itself, and reports its own coordinates through
 * updateAnchor. Tapping the tooltip or its dismiss icon calls hide, and the tooltip fades out
 * before it stops composing.
 */
package app.tooltip

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.modifier.appShadow
import app.ui.components3.StyledText
import ui2.AppTheme

@Composable
fun Tooltip(state: TooltipState) {
    val data = state.textData
    // Animates between 0 and 1 over 250 ms, so after isVisible turns false the tooltip keeps
    // drawing while it fades out.
    val alpha by animateFloatAsState(if (state.isVisible) 1f else 0f, tween(250), label = "")
    // Nothing is composed until the state holds text and target coordinates. When hidden, this
    // returns only once the fade-out has reached exactly 0.
    if (alpha == 0f || data == null || state.measuredTargetCoordinates == null) return
    // The tooltip may take at most three quarters of the available width
    val tooltipWidth = with(LocalDensity.current) { (state.containerWidth * 0.75f).toDp() }
    // Read here so the outline drawn in drawBehind matches the background colour used below.
    val backgroundColor = AppTheme.colors.tooltipBackground
    // Order matters. offset comes before onGloballyPositioned, so the reported anchor already
    // includes the shift. drawBehind sits outside graphicsLayer, so the layer's alpha does not
    // reach the outline, which is why the path gets alpha explicitly. clip comes after drawBehind,
    // so the arrow drawn past the shape is not cut off.
    Box(
        modifier = Modifier
            .widthIn(max = tooltipWidth)
            .offset { state.offset }
            .onGloballyPositioned { state.updateAnchor(it) }
            .then(if (state.isVisible) Modifier.appShadow(AppTheme.shadows.tooltip) else Modifier)
            // Draws the tooltip outline (including its arrow) behind the content
            .drawBehind { drawPath(state.getHandlePosition(), color = backgroundColor, alpha = alpha) }
            .graphicsLayer { this.alpha = alpha }
            .clickable(interactionSource = null, indication = null, onClick = state::hide)
            .clip(AppTheme.shapes.tooltip)
            .background(AppTheme.colors.tooltipBackground, RectangleShape),
    ) {
        // Leave room for the dismiss icon when it is shown
        val endPadding = if (data.dismissIconResource != null) 32.dp else 16.dp
        Column(
            modifier = Modifier
                .padding(vertical = 12.dp)
                .padding(start = 16.dp, end = endPadding),
        ) {
            if (data.title != null) {
                StyledText(text = data.title, style = AppTheme.typography.tooltipTitle)
            }
            // The spacer is added even without a title, so a subtitle-only tooltip still gets 4 dp
            // above its text.
            Spacer(Modifier.size(4.dp))
            StyledText(text = data.subtitle, style = AppTheme.typography.tooltipSubtitle)
        }
        // Sits in the top-end corner: 8 dp padding plus 16 dp size is 24 dp, which fits inside the
        // 32 dp end padding reserved above. Color.Unspecified leaves the icon's own colours when
        // no tint is given.
        if (data.dismissIconResource != null) {
            Icon(
                painter = painterResource(data.dismissIconResource),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 8.dp, end = 8.dp)
                    .size(16.dp)
                    .clickable(onClick = state::hide),
                tint = data.tintDismissIconResource ?: Color.Unspecified,
            )
        }
    }
}

/**
 * dynamicOffset is in dp and becomes the arrow size in pixels. For example, 8 dp at density 2
 * gives handleSize 16.
 */
fun Modifier.tooltip(
    state: TooltipState,
    subtitle: String,
    tooltipDismissIconResource: Int? = null,
    tintDismissIconResource: Color? = null,
    tooltipTitle: String? = null,
    tooltipShouldShow: Boolean = false,
    position: TooltipPosition = TooltipPosition.BOTTOM,
    dynamicOffset: Float = 8f,
): Modifier = composed {
    with(LocalDensity.current) {
        val dynamicOffsetPx = dynamicOffset.dp.toPx()
        // Keyed on Unit, so this runs once while the modifier stays composed, and later argument
        // changes are not passed to the state.
        LaunchedEffect(Unit) {
            state.update(
                textData = TooltipData(
                    title = tooltipTitle,
                    subtitle = subtitle,
                    dismissIconResource = tooltipDismissIconResource,
                    tintDismissIconResource = tintDismissIconResource
                ),
                visible = tooltipShouldShow,
                position = position,
                handleSize = dynamicOffsetPx.toInt()
            )
        }
        // Reports the target's position on every layout pass, so the tooltip can follow it.
        onGloballyPositioned {
            state.updateTarget(
                coordinates = it,
            )
        }
    }
}
