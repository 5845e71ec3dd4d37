/*
 * Renders a tappable card with a favourite icon and label that switch between selected and
 * unselected forms, followed by an optional count. FavoriteButton picks the test tag from
 * isFavorite and passes state and count to the private FavoriteButtonContent, which chooses icon,
 * label and colour in one branch so they always match.
 */
package app.ui.card

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import app.ui.card.ClickableCardView
import app.ui.components3.StyledText
import app.core3.formatCount
import icons.ProductItem
import strings.Strings
import testing.withTestTag
import ui2.AppTheme

@Composable
fun FavoriteButton(
    modifier: Modifier = Modifier,
    isFavorite: Boolean,
    count: Int,
    onClicked: () -> Unit,
) {
    // The suffix makes the card's tag read MaterialSocialButtonsFavoriteSelected when selected and
    // MaterialSocialButtonsFavorite otherwise.
    val resourceSuffix: String = if (isFavorite) "Selected" else String()

    // Unlike the other social buttons, the tag comes first and the caller's modifier is chained
    // after it with then.
    ClickableCardView(
        modifier = Modifier
            .withTestTag("MaterialSocialButtonsFavorite$resourceSuffix")
            .then(modifier),
        onClick = onClicked,
        cornerRadius = 8.dp,
    ) {
        FavoriteButtonContent(
            isFavorite = isFavorite,
            count = count,
        )
    }
}

@Composable
private fun FavoriteButtonContent(
    isFavorite: Boolean,
    count: Int,
) {
    Row(
        modifier = Modifier
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Icon, label and tint depend on the favourite state
        val (iconRes, textRes, color) = if (isFavorite) {
            Triple(
                ProductItem.favoriteSelected(),
                Strings.favoriteSelectedLabel,
                AppTheme.colors.accent,
            )
        } else {
            Triple(
                ProductItem.favorite(),
                Strings.favoriteLabel,
                AppTheme.colors.content,
            )
        }

        // A count of 0 leaves the label alone; any other count adds a space and the formatCount
        // result in brackets.
        val countSuffix: String = if (count != 0) {
            " (${formatCount(count)})"
        } else String()

        Image(
            painter = androidx.compose.ui.res.painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            colorFilter = ColorFilter.tint(color),
        )

        // The one chosen colour tints both icon and text, and the 4 dp start padding stays even
        // without a count.
        StyledText(
            text = androidx.compose.ui.res.stringResource(textRes) + countSuffix,
            modifier = Modifier
                .padding(start = 4.dp)
                .withTestTag("MaterialSocialButtonsFavoriteText"),
            style = AppTheme.typography.label,
            color = color,
        )
    }
}
