/*
 * Draws two pill-shaped, single-line text badges on the theme's badge background, with the
 * accent-contrast text color and an ellipsis for overflow: a compact caption badge and a larger
 * body-text badge.
 */
package app.checkout.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ui2.AppTheme
import app.ui.colors.AppColors
import app.ui.components3.StyledText

@Composable
fun caption(modifier: Modifier = Modifier, text: String) {
    // Fixing the box at 16dp keeps the badge one caption line tall. The min width of 16dp then
    // makes a one-character label a circle. RoundedCornerShape(50) rounds each corner by half the
    // size, so the ends are fully round.
    Box(modifier = modifier.height(16.dp)) {
        StyledText(
            modifier = Modifier
                .align(Alignment.Center)
                .widthIn(min = 16.dp)
                .background(AppTheme.colors.badgeBackground, RoundedCornerShape(50))
                .padding(horizontal = 3.dp),
            text = text,
            style = AppTheme.typography.caption,
            textAlign = TextAlign.Center,
            maxLines = 1,
            color = AppColors.onAccent,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

@Composable
fun description(modifier: Modifier = Modifier, text: String) {
    // Unlike caption, there is no fixed height or centering: the badge's size comes only from the
    // body text plus 8dp of horizontal and 4dp of vertical padding.
    Box(modifier = modifier) {
        StyledText(
            modifier = Modifier
                .background(AppTheme.colors.badgeBackground, RoundedCornerShape(50))
                .padding(horizontal = 8.dp, vertical = 4.dp),
            text = text,
            style = AppTheme.typography.body,
            maxLines = 1,
            color = AppColors.onAccent,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
