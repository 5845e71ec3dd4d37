/*
 * Fills a LazyListScope with a paged list: one lazy item per loaded entity, then a trailing item
 * that shows a spinner while loading or a retry message on error. Each entity item runs an effect
 * that asks for the next page when the item at the page state's trigger index is composed and more
 * items remain. The generic helper leaves row drawing to a caller lambda. The material variant
 * also places extra content before chosen cards and tags every card callback with that card's list
 * index.
 */
package app.materials3

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.article.model.Material
import app.materials.ui.MaterialCard
import app.materials4.MaterialType
import app.article.model.contentTypeName as analyticsLabel
import app.article.model.toAnalyticsModel as toContentCard
import app.collapsible.halfShownModifier as onHalfShown
import app.core3.thenIf
import app.ui.text.drawDefaultButton as AppButton
import app.ui.components3.StyledText as AppText
import ui2.AppTheme
import app.network4.PageState
import androidx.compose.ui.platform.testTag

@Composable
private fun loadingIndicator() {
    // The loading row uses the same 70dp height and 12dp bottom padding as the error row, so the
    // footer keeps its size when it switches between the two states.
    Box(modifier = Modifier.fillMaxWidth().height(70.dp).padding(bottom = 12.dp)) {
        CircularProgressIndicator(
            modifier = Modifier.align(Alignment.Center).size(32.dp),
            color = AppTheme.colors.primary,
        )
    }
}

@Composable
private fun errorState(onRetry: () -> Unit) {
    Box(modifier = Modifier.fillMaxWidth().height(70.dp).padding(bottom = 12.dp)) {
        // The title and the retry button are stacked and each is centered in its own full-width
        // box.
        Column(modifier = Modifier.fillMaxWidth().align(Alignment.Center).padding(horizontal = 16.dp)) {
            Box(modifier = Modifier.fillMaxWidth()) {
                AppText(
                    modifier = Modifier.align(Alignment.Center),
                    text = stringResource(R.string.page_state_error_title),
                    style = AppTheme.typography.body,
                )
            }
            Box(modifier = Modifier.fillMaxWidth()) {
                AppButton(
                    modifier = Modifier.align(Alignment.Center),
                    text = stringResource(R.string.page_state_retry),
                    onClick = onRetry,
                )
            }
        }
    }
}

/**
 * drawItem receives the item together with its index in pageState.entities.
 */
fun <Item : Any> LazyListScope.addPageStateItems(
    pageState: PageState<Item>,
    onLoadNextPage: () -> Unit,
    pageStateErrorClick: () -> Unit,
    drawItem: @Composable (Item, Int) -> Unit,
) {
    itemsIndexed(pageState.entities) { index, item ->
        // request the next page once the item at the page state's trigger index is composed
        LaunchedEffect(pageState.lastItemIndex) {
            if (
                pageState.lastItemIndex > 0 && index == pageState.lastItemIndex &&
                index < pageState.totalCount - 1
            ) {
               onLoadNextPage()
            }
        }
        drawItem(item, index)
    }
    // The footer item is always added and is empty when neither flag is set. If both flags are
    // set, loading wins because it is checked first.
    item {
        when {
            pageState.isLoading -> loadingIndicator()
            pageState.isError -> errorState(onRetry = pageStateErrorClick)
        }
    }
}

fun LazyListScope.addMaterialItems(
    pageState: PageState<out Material>,

    onLoadNextPage: () -> Unit,
    onMaterialClicked: (MaterialType, Int) -> Unit,
    onMarketingClick: (MaterialType, Int) -> Unit,

    oneTimeItems: List<OneTimeItem> = emptyList(),
    repeatableItems: List<RepeatableItem> = emptyList(),

    pageStateErrorClick: () -> Unit,
    onUnblockClick: (Int, String, Int) -> Unit,
    pageSize: Int?,
    onAuthorClick: (Material.Author, MaterialType, String) -> Unit,
    onSubscribeClick: (Material.Author, MaterialType, String) -> Unit,
    isEmptyFirst: Boolean,
    isEmptyLast: Boolean = false,
    onVideoCoverClick: (Int, String, Int) -> Unit,
    onFirstItemReached: () -> Unit = {},
) {
    itemsIndexed(pageState.entities) { index, material ->
        // request the next page once the item at the page state's trigger index is composed
        LaunchedEffect(pageState.lastItemIndex) {
            if (
                pageState.lastItemIndex > 0 && index == pageState.lastItemIndex &&
                index < pageState.totalCount - 1
            ) {
                onLoadNextPage()
            }
        }

        // Each one-time entry is drawn inside this same lazy item, before the card, at its
        // startIndex. Entries that share a startIndex are all drawn in list order.
        oneTimeItems.forEach { value ->
            if (value.startIndex == index) {
                value.content()
            }
        }
        // With startIndex 2 and indexStep 5, the content appears before cards 2, 7 and 12.
        // indexStep must be non-zero once the list grows past startIndex, because the remainder is
        // taken by it.
        repeatableItems.forEach { value ->
            if (
                value.startIndex == index ||
                (index > value.startIndex && (index - value.startIndex) % value.indexStep == 0)
            ) {
               value.content()
            }
        }

        // The tag follows the card's list index, for example MaterialCard3.
        val cardTag = "MaterialCard$index"
        val cardModifier = Modifier.testTag(cardTag)
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .thenIf(index == 0) { onHalfShown(onShown = onFirstItemReached) }

        // The arguments are positional, so their order must match MaterialCard's parameter order.
        MaterialCard(
            material,
            pageSize,
            isEmptyFirst,
            cardModifier,
            isEmptyLast,
            { _ -> onMaterialClicked(material.toContentCard(), index) },
            { onMarketingClick(material.toContentCard(), index) },
            { authorId, _, type -> onUnblockClick(authorId, type, index) },
            {
                // When the material has no author, the author click does nothing. The subscribe
                // click below works the same way.
                material.author?.let { author ->
                    onAuthorClick(author, material.toContentCard(), material.analyticsLabel())
                }
            },
            {
                material.author?.let { author ->
                    onSubscribeClick(author, material.toContentCard(), material.analyticsLabel())
                }
            },
            { videoIndex, type -> onVideoCoverClick(videoIndex, type, index) },
        )
    }

    // This is the same footer as in addPageStateItems, shown after the material cards.
    item {
        when {
            pageState.isLoading -> loadingIndicator()
            pageState.isError -> errorState(onRetry = pageStateErrorClick)
        }
    }
}
