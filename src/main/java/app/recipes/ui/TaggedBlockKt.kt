/*
 * Shows a title above a horizontally scrolling row of tag chips and reports taps through the
 * single onViewEvent callback. Each tap first requests a search for that tag across all material
 * types, then sends analytics naming the tag and the block title. Fixed test tags mark the block,
 * its title and the row, and each chip is tagged by its position.
 */
package app.recipes.ui

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.article.ContentBlock
import app.feed.event.FeedEvent
import app.ui.components3.StyledText
import app.materials4.MaterialTypeFilterRadioButton.AllFilter
import app.chips.ChipWithStates
import app.core3.capitalizeFirst
import content.models.TagCloudItem
import kotlinx.collections.immutable.ImmutableList
import ui2.AppTheme

@Composable
public fun TaggedTitleBlock(modifier: Modifier = Modifier, tags: ImmutableList<TagCloudItem>, title: String, onViewEvent: (FeedEvent) -> Unit) {
    Column(
        modifier = modifier.testTag("MainActualBlock"),
    ) {
        StyledText(
            text = title,
            style = AppTheme.typography.blockTitle,
            modifier = Modifier.padding(horizontal = 16.dp).testTag("MainActualBlockText"),
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The row scrolls sideways with its own remembered scroll state, and the chips are
        // separated by 16.dp gaps.
        Row(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            modifier = Modifier.testTag("MainActualBlockList").horizontalScroll(rememberScrollState()),
        ) {
            // Only the first chip gets a 16.dp start inset and only the last gets a 16.dp end
            // inset. This lines the row up with the title's padding while still letting scrolled
            // chips reach the edges. With 3 tags, chip 0 gets the start inset, chip 2 the end
            // inset and chip 1 neither, while a single tag gets both insets. On click, the search
            // event carries the title passed through capitalizeFirst, and the analytics event that
            // follows keeps the raw tag title.
            tags.forEachIndexed { index, item ->
                ChipWithStates(
                    text = item.title,
                    modifier = Modifier.testTag("MainActualBlockItem" + index).padding(
                        start = if (index == 0) 16.dp else 0.dp,
                        end = if (index == tags.size - 1) 16.dp else 0.dp,
                    ),
                    onClick = {
                        onViewEvent(
                            FeedEvent.SearchByTag(
                                selectedTag = ContentBlock.TitledBlock(
                                    id = item.id,
                                    title = item.title.capitalizeFirst(),
                                ),
                                materialType = AllFilter,
                            ),
                        )
                        onViewEvent(
                            FeedEvent.SendTagsDividerAnalytics(
                                tagTitle = item.title,
                                blockTitle = title,
                            ),
                        )
                    },
                )
            }
        }
    }
}
