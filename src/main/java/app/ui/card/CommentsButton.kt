/*
 * Renders a tappable card holding a comment icon and, when the count is non-zero, the count in
 * brackets. CommentsButton wraps the card and hands the count to the private
 * CommentsButtonContent, which lays out the icon and the text in one row; a tap calls onClicked.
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
import icons.ProductItem
import testing.withTestTag
import ui2.AppTheme

@Composable
fun CommentsButton(
    modifier: Modifier = Modifier,
    count: Int,
    onClicked: () -> Unit,
) {
    // The test tag is appended to the caller's modifier, so the caller's own modifiers come first
    // in the chain.
    ClickableCardView(
        modifier = modifier.withTestTag("MaterialSocialButtonsComments"),
        onClick = onClicked,
        cornerRadius = 8.dp,
    ) {
        CommentsButtonContent(
            count = count,
        )
    }
}

@Composable
private fun CommentsButtonContent(count: Int) {
    Row(
        modifier = Modifier
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = androidx.compose.ui.res.painterResource(ProductItem.comment()),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            colorFilter = ColorFilter.tint(AppTheme.colors.content),
        )

        // The count is only shown, with a leading gap, when there are comments
        val (text, startPadding) = if (count != 0) {
            // For a count of 5 this yields "(5)" with a 4 dp gap after the icon; any non-zero
            // value, negative included, takes this branch.
            Pair("($count)", 4.dp)
        } else Pair(String(), 0.dp)

        StyledText(
            text = text,
            modifier = Modifier
                .withTestTag("MaterialSocialButtonsCommentsText")
                .padding(start = startPadding),
            style = AppTheme.typography.label,
            color = AppTheme.colors.content,
        )
    }
}
