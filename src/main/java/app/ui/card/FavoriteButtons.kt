/*
 * Holds composable content for a favourite row. buttonContent can be passed as a box's content
 * slot and draws a padded row with a 16 dp tinted icon followed by text in the card-label style. A
 * private lambda wraps an ActionCard.
 */
package app.ui.card

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import icons.AppIcons
import app.ui.components3.StyledText as AppText
import theme.ModernColors

object FavoriteButtons {

    val buttonContent: @Composable BoxScope.() -> Unit = { favoriteRowContent() }

    private val topBarContent: @Composable () -> Unit = { shareButtonContent() }

    @Composable
    private fun shareButtonContent() {
        ActionCard(onClick = {})
    }

    @Composable
    private fun BoxScope.favoriteRowContent() {
        // The padding sits inside the row, so the row is 24 dp wider and 16 dp taller than the
        // icon and text it holds.
        Row(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val painter = androidx.compose.ui.res.painterResource(AppIcons.actionsheet_addtofavorite())
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                colorFilter = ColorFilter.tint(ModernColors.current().rowIconTint),
            )
            AppText(
                text = "",
                style = ModernColors.typography().cardLabel,
            )
        }
    }
}
