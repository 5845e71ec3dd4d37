package app.compose.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ui2.AppTheme

/**
 * A tappable card whose content is laid out in a box (children may align themselves): the app's
 * card (app.ui.card.ClickableCardView) with [colors] as its colour and [cornerRadius] corners.
 */
@Composable
fun ClickableCardView(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    cornerRadius: Dp = 16.dp,
    colors: Color = AppTheme.colors.cardBackground,
    content: @Composable BoxScope.() -> Unit,
) = app.ui.card.ClickableCardView(modifier = modifier, onClick = onClick, color = colors, cornerRadius = cornerRadius) {
    Box { content() }
}
