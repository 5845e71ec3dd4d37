/*
 * Shows a title above a horizontally scrolling row of chips, one chip per material tag, and
 * reports taps through `onTagClicked`. Each chip's click lambda captures its own `MaterialTag`, so
 * the callback gets the tag object itself, not the text shown on the chip. The test tags on the
 * column, the title, the row and each chip let UI tests find these parts.
 */
package app.chip

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.R
import app.article.MaterialTag
import app.chips.ChipWithStates
import app.core3.capitalizeFirst
import app.ui.components3.StyledText
import ui2.AppTheme

@Composable
fun MaterialTags(
    modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier,
    tags: List<MaterialTag>,
    onTagClicked: (MaterialTag) -> Unit
) {
    Column(
        modifier = modifier.testTag("MaterialTags")
    ) {
        StyledText(
            text = stringResource(R.string.tags_title),
            style = AppTheme.typography.titleMedium,
            modifier = androidx.compose.ui.Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                .testTag("MaterialTagsBlockTitle")
        )

        // Tags are laid out in a single horizontally scrollable row
        Row(
            modifier = androidx.compose.ui.Modifier
                .horizontalScroll(rememberScrollState())
                .padding(horizontal = 16.dp)
                .testTag("MaterialTagsListContainer"),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Chips keep the order of `tags`. An empty list still shows the title above an empty
            // row.
            for (tag in tags) {
                ChipWithStates(
                    modifier = androidx.compose.ui.Modifier.testTag("MaterialTagItem"),
                    text = tag.title.capitalizeFirst(),
                    onClick = { onTagClicked(tag) },
                )
            }
        }
    }
}
