/*
 * Renders a card with a one-line caption title above an inner bordered card, which stacks a
 * centered value over its unit. The three strings are shown exactly as given. The caller's
 * modifier applies only to the outer card, so the caller controls size and placement, while
 * colors, corner radii and padding are fixed here.
 */
package app.detail.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.card.AppCard
import palette.Palette as AppPalette
import app.ui.components3.StyledText as formattedText
import ui2.AppTheme

@Composable
fun AmountCard(title: String, value: String, unit: String, modifier: Modifier = Modifier) {
    // The outer card is the only element that receives the caller's modifier. Its secondary
    // background sets it apart from the inner block, which is drawn on the primary background.
    AppCard(
        modifier = modifier,
        backgroundColor = AppTheme.colors.backgroundSecondary,
        cornerRadius = 16.dp,
    ) {
        Column(
            modifier = Modifier.padding(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The title is capped at one line and ends with an ellipsis when it is too long, so a
            // long title cannot push the value block down.
            formattedText(
                text = title,
                modifier = Modifier.padding(bottom = 8.dp),
                style = AppTheme.typography.caption,
                maxLines = 1,
                color = AppPalette.textSecondary,
                overflow = TextOverflow.Ellipsis,
            )
            AppCard(
                cornerRadius = 11.dp,
                border = AppTheme.borders.primary,
            ) {
                // Inner block is centered within the outer column and fills its width
                Column(
                    modifier = Modifier
                        .background(AppTheme.colors.backgroundPrimary)
                        .align(Alignment.CenterHorizontally)
                        .fillMaxWidth()
                        .padding(8.dp, 12.dp, 8.dp, 12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Both the column alignment and TextAlign.Center center the value and unit, so
                    // any wrapped lines of either text also stay centered.
                    formattedText(
                        text = value,
                        style = AppTheme.typography.title,
                        textAlign = TextAlign.Center,
                    )
                    formattedText(
                        text = unit,
                        style = AppTheme.typography.caption,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
    }
}
