/*
 * Shows a titled, horizontally scrolling row of magazines. Each item is copied with a test tag
 * chosen by its position and given a remembered click callback. That callback takes the three
 * values MagazineItem reports and adds the item's index as the fourth argument to onItemClicked.
 */
package app.magazine

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import content.models.MagazineListItem as Magazine
import app.ui.components3.StyledText as styledText
import testing.withTestTag as tag
import kotlinx.collections.immutable.ImmutableList
import ui2.AppTheme

@Composable
public fun magazineHorizontalList(
    modifier: Modifier = Modifier,
    magazines: ImmutableList<Magazine>,
    onItemClicked: (String, Int, String, Int) -> Unit,
    title: String,
) {
    // Test tags for the first six items; the rest get an empty tag
    val mutableListOf = listOf(
        "MagazineListFirstItem",
        "MagazineListSecondItem",
        "MagazineListThirdItem",
        "MagazineListFourthItem",
        "MagazineListFifthItem",
        "MagazineListSixthItem",
    )
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        styledText(
            modifier = Modifier.padding(bottom = 16.dp).padding(horizontal = 16.dp).tag("MagazineHorizontalListTitle"),
            text = title,
            style = AppTheme.typography.title,
        )
        // horizontalScroll comes before padding in the chain, so the 16dp side padding sits inside
        // the scrolled content and scrolls along with the items.
        Row(
            modifier = Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp).tag("MagazineHorizontalListContainer"),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top,
        ) {
            magazines.forEachIndexed { indexOfMagazine, collection ->
                val collection2 = collection.copy(uiTag = mutableListOf.getOrElse(indexOfMagazine) { "" })
                // Keying remember on the callback and the index gives MagazineItem the same lambda
                // instance across recompositions. A new lambda is built only when onItemClicked
                // changes or an item moves to another position.
                val cachedOnClick = remember(onItemClicked, indexOfMagazine) {
                    { path: String, id: Int, title: String -> onItemClicked(path, id, title, indexOfMagazine) }
                }
                MagazineItem(magazine = collection2, onItemClicked = cachedOnClick)
            }
        }
    }
}
