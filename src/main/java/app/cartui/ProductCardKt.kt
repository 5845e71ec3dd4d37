/*
 * Renders a compact clickable card holding a 16dp tinted icon and a one-line caption title, both
 * aligned to the bottom of their row. The caller's onClick, background colour and elevation go
 * straight to ClickableCardView. The colour defaults are read from AppTheme and Palette each time
 * the card is called without them.
 */
package app.cartui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.card.ClickableCardView
import icons.AppIcons
import palette.Palette
import app.ui.components3.StyledText as AppText
import ui2.AppTheme

/**
 * Clickable card with a small tinted icon followed by a single-line title.
 */
@Composable
fun productCard(
    modifier: Modifier = Modifier,
    title: String,
    elevation: Dp = 4.dp,
    backgroundColor: Color = AppTheme.colors.cardBackground,
    iconColor: Color = Palette.content,
    textColor: Color = Palette.content,
    onClick: () -> Unit = {},
) {
    // The caller's modifier goes to ClickableCardView, not to the inner Row, so it applies to the
    // whole card.
    ClickableCardView(
        modifier = modifier,
        onClick = onClick,
        color = backgroundColor,
        elevation = elevation,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The icon reuses title as its contentDescription, so the title is announced for both
            // the icon and the text. iconColor is applied as a tint over the drawable.
            Image(
                painter = androidx.compose.ui.res.painterResource(AppIcons.cardIcon),
                contentDescription = title,
                modifier = Modifier
                    .padding(start = 4.dp, top = 2.dp, bottom = 2.dp)
                    .size(16.dp)
                    .align(Alignment.Bottom),
                colorFilter = ColorFilter.tint(iconColor),
            )
            // maxLines 1 with Ellipsis shortens a long title to one line ending in an ellipsis.
            // Like the icon, it is aligned to the row's bottom edge, so both sit on the same
            // bottom line even when their heights differ.
            AppText(
                modifier = Modifier
                    .padding(horizontal = 4.dp, vertical = 2.dp)
                    .align(Alignment.Bottom),
                text = title,
                style = AppTheme.typography.caption,
                maxLines = 1,
                color = textColor,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}
