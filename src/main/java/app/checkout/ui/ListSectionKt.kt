/*
 * Renders a title above a column of product entries, each drawn by OptionItemContent.
 */
package app.checkout.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.cart2.ProductCard
import ui2.AppTheme
import app.ui.components3.StyledText
import kotlinx.collections.immutable.ImmutableList

/**
 * The selected flag is true for every item except the last: with three items, indexes 0 and 1 pass
 * true and index 2 passes false.
 */
@Composable
fun listSection(modifier: Modifier = Modifier, title: String, list: ImmutableList<ProductCard.CommonInformation>) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
    ) {
        StyledText(text = title, style = AppTheme.typography.body)
        // The empty Spacer's 8dp top padding only opens a gap below the title. An empty list
        // renders just the title and this gap.
        Spacer(Modifier.padding(top = 8.dp))
        // No divider after the last item.
        list.forEachIndexed { index, product ->
            OptionItemContent(
                item = product,
                selected = index != list.size - 1
            )
        }
    }
}
