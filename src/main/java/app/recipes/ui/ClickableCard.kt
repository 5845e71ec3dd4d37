/*
 * Draws one CookTodayItem as an elevated, clickable card. The item's image fills the whole card,
 * and the title sits centred on a gradient strip along the bottom. A click passes the item itself
 * back to the caller rather than a bare event. The default title style, shape and background
 * colour come from the theme.
 */
package app.recipes.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ads.CookTodayItem
import app.ui.card.ClickableCardView
import app.ui.components3.StyledText
import ui2.AppTheme
import androidx.compose.ui.graphics.Shape
import app.imageloader2.AsyncImage
import androidx.compose.foundation.layout.Box
import app.ui.colors.AppColors

@Composable
fun ItemCard(
    modifier: Modifier = Modifier,
    item: CookTodayItem,
    tag: TextStyle? = AppTheme.typography.cardTitle,
    shape: Shape = AppTheme.shapes.card,
    color: Color = AppTheme.colors.cardBackground,
    onClick: (CookTodayItem) -> Unit={}
) {

    ClickableCardView(
        modifier = modifier,
        onClick = { onClick(item) },
        color = color,
        elevation = 12.dp,
        shape = shape
    ) {
        // Box draws its children in order, so the image is drawn first and the strip is layered
        // over it.
        Box {
        // Crop scales the image to cover the whole card and cuts off whatever overflows, so no
        // background shows around it.
        AsyncImage(Modifier.fillMaxSize(), item.image, contentScale = ContentScale.Crop)
        // Gradient strip at the bottom keeps the title readable over the image
        Row(
            Modifier
                .align(Alignment.BottomCenter)
                .wrapContentHeight()
                .background(Brush.verticalGradient(listOf(Color.Transparent, AppColors.imageShade)))
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center
        ) {
            // One line with an ellipsis keeps a long title from growing the strip, whose height
            // wraps the text plus 8dp of padding on each side.
            StyledText(
                text = item.title,
                modifier = Modifier.padding(8.dp),
                style = tag ?: TextStyle.Default,
                textAlign = TextAlign.Center,
                maxLines = 1,
                color = AppColors.onImageShade,
                overflow = TextOverflow.Ellipsis
            )
        }
        }
    }
}
