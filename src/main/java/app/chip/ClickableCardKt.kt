/*
 * Draws a clickable card in the theme's card color with a title followed by a small tinted arrow,
 * laid out in one vertically centered row. A click goes straight to onClick.
 */
package app.chip

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ui2.AppTheme
import app.ui.card.ClickableCardView
import icons.AppIcons
import app.ui.components3.StyledText

@Composable
fun ClickableCard(modifier: Modifier = Modifier, title: String, onClick: () -> Unit) {
    ClickableCardView(
        modifier,
        { onClick() },
        AppTheme.colors.CardColors,
        cornerRadius = 16.dp
    ) {
        // Padding comes before background, so the fill covers only the padded inner area; it uses
        // the same color as the card, so no edge shows.
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .background(AppTheme.colors.CardColors, RectangleShape),
            verticalAlignment = Alignment.CenterVertically
        ) {
            StyledText(
                text = title,
                style = AppTheme.typography.cardTitle
            )
            // The arrow is decorative: a null contentDescription leaves it out of accessibility,
            // and the 4dp start padding keeps it off the title.
            Image(
                painter = painterResource(AppIcons.arrow),
                contentDescription = null,
                modifier = Modifier.padding(start = 4.dp).size(20.dp),
                colorFilter = ColorFilter.tint(AppTheme.colors.CardAccent)
            )
        }
    }
}
