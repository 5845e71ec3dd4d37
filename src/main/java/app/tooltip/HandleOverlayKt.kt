package app.tooltip

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.layout.onGloballyPositioned
import app.tooltip.Tooltip as HandleTooltip

/**
 * Remembers a [TooltipState] for the current composition.
 */
@Composable
fun rememberHandleState(): TooltipState = remember { TooltipState() }

/**
 * Hosts [content] in a [Box] and hands it a shared [TooltipState]. When [trackParent] is true the box
 * reports its coordinates to the state and the tooltip is drawn on top of the content.
 */
@Composable
fun HandleOverlay(
    modifier: Modifier = Modifier,
    trackParent: Boolean,
    content: @Composable BoxScope.(handleState: TooltipState) -> Unit
) {
    // The same instance survives recomposition, so coordinates reported earlier are kept.
    val handleState = rememberHandleState()
    if (trackParent) {
        Box(
            modifier = modifier.clipToBounds().onGloballyPositioned { coordinates ->
                handleState.updateParent(coordinates)
            }
        ) {
            content(handleState)
            // Placed after content so the tooltip draws on top of it.
            HandleTooltip(handleState)
        }
    } else {
        // No parent is reported here, so the offset is never recomputed and no tooltip is drawn.
        Box(modifier = modifier) {
            content(handleState)
        }
    }
}
