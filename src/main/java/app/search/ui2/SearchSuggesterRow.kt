/*
 * Shows a horizontally scrolling strip of tappable text chips, one per string in the list, and
 * reports the tapped string with its position. It calls a no-argument callback once on entering
 * composition, then lays out the strip and its cards.
 */
package app.search.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.ui.components3.StyledText
import kotlinx.collections.immutable.ImmutableList
import app.ui.card.ClickableCardView
import ui2.AppTheme

/**
 * Both callbacks default to doing nothing, so callers may leave them out. An empty list renders
 * only the padded, backgrounded strip with no chips.
 */
@Composable
fun SearchSuggesterRow(
    modifier: Modifier = Modifier,
    suggesterList: ImmutableList<String>,
    onSelect: (String, Int) -> Unit = { _, _ -> },
    onNoOp: () -> Unit = {},
) {
    // Runs once when the row enters the composition
    LaunchedEffect(Unit) {
        // Keyed on Unit, so recomposing with a new list or new callbacks does not call onNoOp
        // again; only leaving and re-entering composition does.
        onNoOp()
    }
    val rowModifier = modifier
        .fillMaxWidth()
        .background(AppTheme.colors.background, RectangleShape)
        .padding(vertical = 8.dp)
        .wrapContentHeight()
    LazyRow(
        modifier = rowModifier,
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The index is the item's position in suggesterList, so tapping the third chip passes 2;
        // duplicate strings are told apart only by this index.
        itemsIndexed(suggesterList) { index, suggester ->
            ClickableCardView(
                modifier = Modifier.height(AppTheme.dimens.chipHeight),
                onClick = { onSelect(suggester, index) },
                color = AppTheme.colors.cardBackground,
                cornerRadius = 16.dp,
            ) {
                // fillMaxHeight stretches the row to the card's chipHeight so the text is centred
                // vertically inside it.
                Row(
                    modifier = Modifier
                        .fillMaxHeight()
                        .padding(horizontal = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    StyledText(
                        modifier = Modifier.padding(start = 4.dp, end = 2.dp),
                        text = suggester,
                        style = AppTheme.typography.body,
                    )
                }
            }
        }
    }
}
