/*
 * Lays out up to six magazine items as a titled grid of two rows, three cards per row.
 * WeightedItemsSection draws a title and a themed spacer, then passes the items and the click
 * callback to WeightedItemsContent. That function walks the items row by row and wraps each one in
 * an ArticleItemCard whose click reports that item.
 */
package app.articles.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.resources.Strings
import app.ui.components3.StyledText
import content.models.MagazineListItem
import kotlinx.collections.immutable.ImmutableList
import ui2.AppTheme

@Composable
fun WeightedItemsContent(
    items: ImmutableList<MagazineListItem>,
    onItemClick: (MagazineListItem) -> Unit,
    modifier: Modifier = Modifier
) {
    // Two rows of three equally weighted slots
    val weightPattern = listOf(
        listOf(1f, 1f, 1f),
        listOf(1f, 1f, 1f)
    )

    val col = modifier.fillMaxWidth()
    Column(
        modifier = col,
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Shared by both rows so the second row continues where the first stopped; it starts again
        // at zero on each recomposition.
        var itemIndex = 0

        for (rowWeights in weightPattern) {
            val row = Modifier.fillMaxWidth()
            Row(
                modifier = row,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With four items, row one shows items 0 to 2 and row two only item 3, which takes
                // the full row as its sole weighted child; items past the sixth are never shown.
                for (weight in rowWeights) {
                    // Slots beyond the available items stay empty
                    if (itemIndex >= items.size) continue

                    val item = items[itemIndex]
                    val w = Modifier.weight(weight, fill = true).height(82.dp)

                    ArticleItemCard(
                        modifier = w,
                        item = item,
                        onClick = { onItemClick.invoke(item) }
                    )

                    itemIndex++
                }
            }
        }
    }
}

@Composable
fun WeightedItemsSection(
    items: ImmutableList<MagazineListItem>,
    modifier: Modifier = Modifier,
    onItemClick: (MagazineListItem) -> Unit = {}
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        StyledText(
            text = androidx.compose.ui.res.stringResource(Strings.sectionTitle),
            style = AppTheme.typography.sectionTitle
        )
        Spacer(modifier = Modifier.height(AppTheme.dimens.sectionSpacing))
        // No modifier is passed, so the content uses its default and fills the width of the outer
        // column.
        WeightedItemsContent(items = items, onItemClick = onItemClick)
    }
}
