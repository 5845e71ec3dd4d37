/*
 * Renders a horizontally scrolling strip of category cards, one for each RecipeCategory entry in
 * declaration order. suggesterColumn lays out the strip using a ScrollState owned by the caller,
 * so the caller keeps and can control the scroll position. entityCard draws each card as a cropped
 * image with a gradient caption, and a tap clears focus and then reports the category's id and
 * title through onClick. With the default onClick, taps still clear focus but nothing is reported.
 */
package app.search.ui2

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.compose.ui.ClickableCardView
import app.recipes.RecipeCategory
import app.imageloader2.AsyncImage as AppImage
import app.ui.colors.AppColors
import app.ui.components3.StyledText as AppText
import ui2.AppTheme

// START:suggesterColumn
@Composable
fun suggesterColumn(
    scrollState: ScrollState,
    onClick: (Int, String) -> Unit = { _, _ -> }
) {
    // Because padding comes after horizontalScroll, the 16dp padding belongs to the scrolled
    // content and scrolls away with the first and last cards.
    Row(
        modifier = Modifier
            .horizontalScroll(scrollState)
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Cards follow the order of RecipeCategory.entries, so adding a constant adds a card with
        // no change here.
        RecipeCategory.entries.forEach { category ->
            entityCard(
                item = category,
                onClick = onClick
            )
        }
    }
}
// END:suggesterColumn

// START:suggesterItem
@Composable
private fun entityCard(
    item: RecipeCategory,
    onClick: (Int, String) -> Unit = { _, _ -> }
) {
    // Focus is cleared before onClick runs, matching the order used by the popular-search row.
    val focusManager = LocalFocusManager.current
    // Every card has a fixed size of 109dp wide by 82dp high, whatever the length of its title or
    // the size of its image.
    ClickableCardView(
        modifier = Modifier
            .height(82.dp)
            .width(109.dp),
        onClick = {
            focusManager.clearFocus()
            onClick(item.id, item.title)
        },
        cornerRadius = 12.dp,
        colors = AppTheme.colors.cardBackground
    ) {
        // Crop fills the whole card and trims any overflow instead of letterboxing the image.
        AppImage(
            modifier = Modifier.fillMaxSize(),
            url = item.imagePath,
            contentScale = ContentScale.Crop
        )
        // Caption strip over the bottom of the image
        Row(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .wrapContentHeight()
                .background(Brush.verticalGradient(listOf(Color.Transparent, AppColors.gradientEnd)))
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The gradient fades from transparent to gradientEnd behind this text so the caption
            // stays readable on any image; with a single child, SpaceBetween places the text at
            // the start, and the centre alignment only applies within the text's own width.
            AppText(
                modifier = Modifier.padding(8.dp),
                text = item.title,
                style = AppTheme.typography.caption,
                textAlign = TextAlign.Center,
                maxLines = 1,
                color = AppColors.onImage,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}
// END:suggesterItem
