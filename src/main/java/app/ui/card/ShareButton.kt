/*
 * Renders a tappable card holding only a share icon: ShareButton wraps ShareButtonContent in a
 * ClickableCardView with an 8 dp corner radius and calls onClicked on tap.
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
import icons.ProductItem
import testing.withTestTag
import ui2.AppTheme

@Composable
fun ShareButton(
    modifier: Modifier = Modifier,
    onClicked: () -> Unit,
) {
    ClickableCardView(
        modifier = modifier.withTestTag("MaterialSocialButtonsShare"),
        onClick = onClicked,
        cornerRadius = 8.dp,
    ) {
        ShareButtonContent()
    }
}

@Composable
private fun ShareButtonContent() {
    // Uses the same padding, alignment and icon size as the favourite and comments buttons, but
    // has no text or count.
    Row(
        modifier = Modifier
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = androidx.compose.ui.res.painterResource(ProductItem.share()),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            colorFilter = ColorFilter.tint(AppTheme.colors.content),
        )
    }
}
