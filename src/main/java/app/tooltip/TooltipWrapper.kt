package app.tooltip

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The screens' name for [HandleOverlay]: hosts content with a shared [TooltipState]; while enabled
 * the tooltip is tracked and drawn over the content.
 */
@Composable
fun TooltipWrapper(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    content: @Composable BoxScope.(tooltipState: TooltipState) -> Unit,
) = HandleOverlay(modifier = modifier, trackParent = enabled, content = content)
