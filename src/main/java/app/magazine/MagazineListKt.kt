/*
 * Lays out the magazines from a MagazineListState in a full-size lazy column. Each magazine is
 * wrapped in a padded Box holding a ContentCard, and the click callback is passed straight
 * through.
 */
package app.magazine

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.journal.magazine2.MagazineListState

@Composable
public fun magazineList(state: MagazineListState, onMagazineClicked: (String) -> Unit) {
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        val magazines = state.magazineList
        // Every item gets 24dp of top padding, so consecutive cards sit 24dp apart. With three
        // magazines, only index 2 also gets 24dp of bottom padding.
        itemsIndexed(magazines) { index, magazine ->
            Box(
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 24.dp,
                    end = 16.dp,
                    // Only the last item gets bottom spacing
                    bottom = if (magazines.lastIndex == index) 24.dp else 0.dp,
                ),
            ) {
                ContentCard(magazine.title, magazine.urlPart, magazine.coverPath, onMagazineClicked)
            }
        }
    }
}
