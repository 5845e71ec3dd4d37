/*
 * Lays out RecipeKind cards in a three-column grid and can wrap that grid in a padded section with
 * a title. TitledItemSection composes ItemListColumn, which builds one ClickableItemCard per item
 * and sends every tap to a single onItemClick handler.
 */
package app.recipes.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.recipe.model.RecipeKind
import app.ui.components3.StyledText
import kotlinx.collections.immutable.ImmutableList
import ui2.AppTheme

@Composable
public fun ItemListColumn(items: ImmutableList<RecipeKind>, onItemClick: (RecipeKind) -> Unit, modifier: Modifier = Modifier) {
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp),
        modifier = modifier.fillMaxWidth(),
    ) {
        // Items are laid out as a grid: one row per group, each card taking an equal share of the row
        items.chunked(3).forEach { rowItems ->
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // chunked(3) puts any remainder in the final row, so 7 items give rows of 3, 3 and
                // 1. Weights are shared only within a row, so the lone card in that row spans the
                // full width. An empty list draws no rows.
                rowItems.forEach { item ->
                    ClickableItemCard(
                        modifier = Modifier.weight(1f),
                        item = item,
                        onClick = { onItemClick(item) },
                    )
                }
            }
        }
    }
}

@Composable
public fun TitledItemSection(items: ImmutableList<RecipeKind>, modifier: Modifier = Modifier, onItemClick: (RecipeKind) -> Unit = {}, title: String) {
    Column(
        modifier = modifier.padding(horizontal = AppTheme.dimensions.paddingPage),
    ) {
        Spacer(modifier = Modifier.height(AppTheme.dimensions.spacingSmall))
        StyledText(
            text = title,
            style = AppTheme.typography.blockTitle,
        )
        Spacer(modifier = Modifier.height(AppTheme.dimensions.paddingPage))
        // The grid gets no modifier of its own, so it sits inside the section's horizontal page
        // padding, between the title spacer and the bottom spacer.
        ItemListColumn(items, onItemClick)
        Spacer(modifier = Modifier.height(AppTheme.dimensions.spacingLarge))
    }
}
