/*
 * Draws a clickable card for one magazine list item, with the cover image filling the card and the
 * title on a single line along its bottom edge. The title strip has a vertical gradient from
 * transparent to the image-shadow color behind it. ArticleItemCard provides the card frame,
 * elevation, shape and click handling, then passes the item and text style to ArticleCardContent,
 * which runs inside a Box so it can align its children.
 */
package app.articles.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.imageloader2.AsyncImage
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.text.TextStyle
import app.ui.card.ClickableCardView
import app.ui.components3.StyledText as styledText
import app.ui.colors.AppColors
import ui2.AppTheme
import content.models.MagazineListItem

/**
 * The click callback receives the same item the card shows; the default lambda does nothing, so a
 * card built without onClick still gets a clickable frame but reports no taps.
 */
@Composable
internal fun ArticleItemCard(
    modifier: Modifier = Modifier,
    item: MagazineListItem,
    textStyle: TextStyle = AppTheme.typography.body,
    onClick: (MagazineListItem) -> Unit = {
        // no op
    },
) {
    ClickableCardView(
        modifier = modifier,
        elevation = 12.dp,
        shape = AppTheme.shapes.button,
        onClick = { onClick(item) }
    ) {
        // The Box provides the BoxScope that ArticleCardContent extends; without it, the align
        // modifier on the title row could not be used.
        Box { ArticleCardContent(
            item = item,
            textStyle = textStyle
        ) }
    }
}

@Composable
private fun BoxScope.ArticleCardContent(
    item: MagazineListItem,
    textStyle: TextStyle
) {
    // Emitted before the Row, so the image is drawn first and the title strip lies on top of it;
    // Crop scales the cover to fill the card and clips whatever overflows.
    AsyncImage(
        url = item.coverPath,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.Crop
    )

    // Title row over a gradient at the bottom of the cover
    Row(
        modifier = Modifier
            .align(Alignment.BottomEnd)
            .wrapContentHeight()
            .background(Brush.verticalGradient(listOf(Color.Transparent, AppColors.imageShadow)))
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Long titles are cut to one line with an ellipsis, and the 8dp padding keeps the text
        // away from the card edges.
        styledText(
            modifier = Modifier.padding(8.dp),
            text = item.title,
            style = textStyle,
            textAlign = TextAlign.Center,
            maxLines = 1,
            color = AppColors.textOnImage,
            overflow = TextOverflow.Ellipsis
        )
    }
}
