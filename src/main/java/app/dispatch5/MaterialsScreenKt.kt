/*
 * Draws the tag feed by handing the page state to MaterialsColumn and adding one header item
 * through layoutDecorator: a horizontally scrolling row holding a card for the current material
 * type and one chip per filter. Callbacks pass down mostly as they are, a few narrowed to drop
 * arguments. All data comes from TagFeedState and nothing is stored here.
 */
package app.dispatch5

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.chip.ClickableCardWithTitle
import app.chip.TextChipContent
import app.core3.capitalizeFirst
import app.materials3.MaterialsColumn
import app.materials4.MaterialType
import content.models.Filter
import tagfeed3.TagFeedState

/**
 * Emits the card and chips side by side with no container of its own, so the caller's Row decides
 * their layout and spacing.
 */
@Composable
fun TagFeedHeader(
    state: TagFeedState,
    onTagClicked: (tagUrl: String, tagLabel: String, tags: List<Filter>) -> Unit,
    onMaterialFilterClick: (MaterialType) -> Unit,
) {
    ClickableCardWithTitle(
        title = stringResource(state.materialType.id),
        onClick = {
            onMaterialFilterClick(state.materialType)
        },
    )
    // With filters A, B and C, tapping B sends A and C; remove drops only the first equal element,
    // so a filter listed twice still appears once in the rest.
    state.filters.forEach { tag ->
        // every other tag stays selected when this one is opened
        val restTags = state.filters.toMutableList().also { it.remove(tag) }
        // The chip shows tag.title as is, while the callback gets it passed through
        // capitalizeFirst.
        TextChipContent(
            text = tag.title,
            onClick = {
                onTagClicked(
                    tag.urlPart,
                    tag.title.capitalizeFirst(),
                    restTags,
                )
            },
        )
    }
}

@Composable
fun MaterialsScreen(
    modifier: Modifier = Modifier,
    state: TagFeedState,
    onClickMaterial: (MaterialType) -> Unit,
    onTagClicked: (tagUrl: String, tagLabel: String, tags: List<Filter>) -> Unit,
    onLoadMorePages: () -> Unit,
    onMaterialFilterClick: (MaterialType) -> Unit,
    onMarketingClick: (id: Int, title: String) -> Unit,
    onUnblockClick: (postId: String, position: Int, type: String) -> Unit,
    onSubscribeClick: (authorId: String, isFollow: Boolean, position: Int) -> Unit,
    onAuthorClick: (authorId: String, position: Int, type: String) -> Unit,
    onVideoCoverClick: (id: Int, provider: String) -> Unit,
) {
    val pageState = state.pageState

    // onMaterialClick discards its second argument and onVideoCoverClick its third, so callers of
    // this screen receive only the material type, or the id and provider.
    MaterialsColumn(
        modifier = modifier,
        state = pageState,
        onMaterialClick = { type, _ -> onClickMaterial(type) },
        onLoadMorePages = onLoadMorePages,
        onMarketingBlockViewed = onMarketingClick,
        layoutDecorator = {
            item {
                // Padding is start 16, top 32, end 16 and bottom 32 dp, and the scroll state is
                // remembered so the offset survives recomposition.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .horizontalScroll(rememberScrollState())
                        .padding(16.dp, 32.dp, 16.dp, 32.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    TagFeedHeader(state, onTagClicked, onMaterialFilterClick)
                }
            }
        },
        emptyContent = {},
        userId = state.currentUserId,
        onClickUnblock = onUnblockClick,
        onClickSubscribe = onSubscribeClick,
        onClickAuthor = onAuthorClick,
        showFilters = false,
        onVideoCoverClick = { id, provider, _ -> onVideoCoverClick(id, provider) },
    )
}
