/*
 * Shows one option as a title on the left and a formatted caption on the right, with a divider
 * below when it is selected. Both halves have equal weight and bottom alignment, so their last
 * lines sit on a shared baseline area. The caller's modifier is applied first, and 8dp of top
 * padding is added after it.
 */
package app.checkout.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.cart2.ProductCard
import app.pricing.formatCaption
import ui2.AppTheme
import app.ui.components3.StyledText

@Composable
fun OptionItemContent(
    modifier: Modifier = Modifier,
    item: ProductCard.CommonInformation,
    selected: Boolean,
) {
    Column(
        modifier.padding(top = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both children have weight 0.5f, so each takes half of the row width. Their 8dp inner
            // paddings leave a 16dp gap, for example two 152dp halves on a 320dp row.
            StyledText(
                Modifier.fillMaxHeight().align(Alignment.Bottom).padding(end = 8.dp).weight(0.5f),
                text = item.title,
                style = AppTheme.typography.title
            )
            // contentAlignment is TopCenter, but the child below sets its own align(BottomStart),
            // which takes precedence for that child.
            Box(
                Modifier.fillMaxHeight().padding(start = 8.dp).weight(0.5f).align(Alignment.Bottom),
                contentAlignment = Alignment.TopCenter
            ) {
                // The caption comes from item.formatCaption(), is limited to two lines and ends in
                // an ellipsis when it is longer. textAlign End right-aligns each line within the
                // text's own width.
                StyledText(
                    Modifier.wrapContentHeight().align(Alignment.BottomStart),
                    text = item.formatCaption(),
                    style = AppTheme.typography.title,
                    textAlign = TextAlign.End,
                    maxLines = 2,
                    color = AppTheme.colors.textPrimary,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
        // When selected is false there is no divider and no 8dp padding, so an unselected item is
        // shorter than a selected one.
        if (selected)
            Divider(
                Modifier.padding(top = 8.dp),
                color = AppTheme.colors.DividerBright
            )
    }
}
