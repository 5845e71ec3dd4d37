/*
 * Adds the stories row as one lazy-list item when stories are enabled in state, and renders it
 * through the supplied view holder.
 */
package app.author.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.main.MainState
import app.stories.list.storiesListContent as StoriesListContent
import app.stories.list.StoriesListViewHolder

fun LazyListScope.addStories(
    state: MainState,
    storiesListViewHolder: StoriesListViewHolder
) {
    if (state.storiesEnabled) {
        item {
            // fillParentMaxWidth from the item scope gives the row the list's full width, and it
            // sits below a fixed 22 dp top gap.
            StoriesListContent(
                storiesListViewHolder = storiesListViewHolder,
                modifier = Modifier
                    .padding(top = 22.dp)
                    .fillParentMaxWidth()
            )
        }
    }
}
