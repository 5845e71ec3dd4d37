/*
 * Lays out a titled section of CookTodayItem cards as a grid of rows, three cards wide. ItemList
 * adds section padding and a heading, and draws nothing for an empty list. ItemRows splits the
 * list into groups of three and gives every card in a row equal weight, so the cards share the
 * row's width. A click on any card passes that item to onItemClick.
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
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.ads.CookTodayItem
import app.ui.components3.StyledText
import ui2.AppTheme
import kotlinx.collections.immutable.ImmutableList

@Composable
fun ItemList(
    items: ImmutableList<CookTodayItem>,
    modifier: Modifier = Modifier,
    onItemClick: (CookTodayItem) -> Unit={},
    title: String,
) {
    // An empty list emits no layout at all, so neither the title nor the section padding takes up
    // space.
    if(items.isNotEmpty()) {
        Column(
            modifier = modifier
                .padding(horizontal = AppTheme.spacing.medium)
                .padding(top = AppTheme.spacing.sectionTop, bottom = AppTheme.spacing.sectionBottom)
        ) {
            StyledText(text=title,style=AppTheme.typography.title)
            Spacer(Modifier.height(AppTheme.spacing.medium))
            ItemRows(items, onItemClick)
        }
    }
}

@Composable
 fun ItemRows(
    items: ImmutableList<CookTodayItem>,
    onItemClick: (CookTodayItem) -> Unit,
    modifier: Modifier=Modifier
) {

    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // The last group may be short: seven items give rows of 3, 3 and 1. A lone card in the
        // final row receives all of that row's weighted space.
        for (chunk in items.chunked(3)) {

            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                chunk.forEachIndexed { index, item ->
                    ItemCard(
                        item = item,
                        onClick = {
                            onItemClick(item)
                        },
                        modifier =
                        Modifier.weight(
                            1f,
                            fill=true
                        ).height(82.dp).testTag("CookToday$index"),
                    )
                }
            }
        }
    }
}
