/*
 * Builds the video cover materials screen as one lazy list and turns the list's user actions into
 * VideoCoverEvent values passed to the caller's callback. MaterialsListScreen creates the list
 * state and a nested-scroll connection once and shares them: the connection is attached to the
 * list's scrolling and also handed to the sticky header. Content always comes in the same order:
 * sticky header, header item, then either a loader or the paged material rows. Each row callback
 * goes through a small internal wrapper and then a private function that builds exactly one event,
 * so the choice of event lives in the private layer.
 */
package app.videocover

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import app.author.toFollowingState
import app.article.model.Material
import app.materials3.addMaterialItems
import loader.LoaderBody
import app.materials4.MaterialType
import testing.withTestTag as automationTag
import ui2.AppTheme
import app.flow.callback.VideoCoverEvent
import app.flow.callback.VideoCoverState

@Composable
fun MaterialsListScreen(
    state: VideoCoverState,
    onViewEvent: (VideoCoverEvent) -> Unit,
) {
    // rememberLazyListState keeps the scroll position across recompositions; the same state goes
    // to both rememberVideoCoverState and the LazyColumn, so both refer to one scroll state.
    val columnState = rememberLazyListState()
    // A null video URL becomes an empty string, so the connection always gets a non-null URL.
    val title = state.videoCover ?: ""
    // The connection is remembered from the list state and the title; the nestedScroll modifier
    // and the sticky header both use this one instance.
    val breadcrumb = rememberVideoCoverState(columnState, title)
    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // nestedScroll lets the connection see the list's scroll deltas before and after the list
        // consumes them, and "MaterialsList" is the tag automation tests look up.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .nestedScroll(breadcrumb)
                .background(AppTheme.colors.background)
                .automationTag("MaterialsList"),
            state = columnState,
        ) {
            // Item building is moved to a plain, non-composable function that takes the
            // LazyListScope as an argument instead of as a receiver.
            LazyColumnContent(state, breadcrumb, onViewEvent, this)
        }
    }
}

/**
 * The opt-in is needed because stickyHeader is an experimental foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
private fun LazyColumnContent(
    state: VideoCoverState,
    breadcrumb: VerticalVideoNestedScrollConnection,
    dispatch: (VideoCoverEvent) -> Unit,
    scope: LazyListScope,
) {
    // The sticky header stays pinned at the top while the other items scroll, and it also receives
    // the connection.
    scope.stickyHeader {
        renderStickyHeader(state, breadcrumb)
    }
    scope.item {
        renderHeader(state, dispatch)
    }
    // While loading, a single loader item replaces all material rows.
    if (state.otherVideos.isLoading) {
        scope.item {
            LoaderBody()
        }
    } else {
        // Callbacks map to events as follows: onLoadNextPage sends Reload, onMaterialClicked sends
        // MaterialClicked, onMarketingClick sends MaterialOpened with the type's id,
        // pageStateErrorClick sends Retry, onUnblockClick sends RatingChanged, onAuthorClick sends
        // AuthorClicked, onSubscribeClick sends AuthorSelected, and onVideoCoverClick sends
        // UrlOpened. onUnblockClick reads the material id as state.otherVideos.entities[index], so
        // index must lie within the loaded entities or the lookup throws.
        scope.addMaterialItems(
            pageState = state.otherVideos,
            onLoadNextPage = { onBackClick(dispatch) },
            onMaterialClicked = { type, index -> onVideoTypeClick(dispatch, type, index) },
            onMarketingClick = { type, _ -> onMaterialTypeSelected(type.id, type.trackingName, dispatch) },
            pageStateErrorClick = { onRetryClick(dispatch) },
            onUnblockClick = { authorId, typeName, index ->
                onMaterialClick(dispatch, authorId, state.otherVideos.entities[index].id, typeName)
            },
            pageSize = state.otherVideos.recipesCount,
            onAuthorClick = { author, type, typeName -> onAuthorMaterialClick(dispatch, author, type.id, typeName) },
            onSubscribeClick = { author, type, typeName -> onAuthorMaterialOpen(dispatch, author, type.id, typeName) },
            isEmptyFirst = false,
            onVideoCoverClick = { materialId, typeName, index -> onMaterialSelected(dispatch, materialId, index, typeName) },
        )
    }
}

/**
 * Dispatches RatingChanged with position, id and material type passed through unchanged.
 */
internal fun onMaterialClick(dispatch: (VideoCoverEvent) -> Unit, position: Int, id: Int, materialType: String) {
    dispatchMaterialClick(dispatch, position, id, materialType)
}

internal fun onMaterialSelected(dispatch: (VideoCoverEvent) -> Unit, position: Int, id: Int, type: String) {
    dispatchMaterialSelected(dispatch, position, id, type)
}

private fun dispatchMaterialClick(dispatch: (VideoCoverEvent) -> Unit, position: Int, id: Int, materialType: String) {
    dispatch(VideoCoverEvent.RatingChanged(position, id, materialType))
}

/**
 * UrlOpened carries only the position and the type.
 */
private fun dispatchMaterialSelected(dispatch: (VideoCoverEvent) -> Unit, position: Int, id: Int, type: String) {
    dispatch(VideoCoverEvent.UrlOpened(position, type))
}

internal fun onRetryClick(dispatch: (VideoCoverEvent) -> Unit) {
    dispatchRetry(dispatch)
}

private fun dispatchRetry(dispatch: (VideoCoverEvent) -> Unit) {
    dispatch(VideoCoverEvent.Retry)
}

/**
 * Dispatches Reload; the list uses this as its next-page callback.
 */
internal fun onBackClick(dispatch: (VideoCoverEvent) -> Unit) {
    dispatchBack(dispatch)
}

/**
 * Sends the same Retry event as onRetryClick.
 */
internal fun onRefreshClick(dispatch: (VideoCoverEvent) -> Unit) {
    dispatchRefresh(dispatch)
}

internal fun onVideoTypeClick(dispatch: (VideoCoverEvent) -> Unit, type: MaterialType, index: Int) {
    dispatchVideoType(dispatch, type, index)
}

/**
 * Unlike the other wrappers, this one takes dispatch as the last parameter.
 */
internal fun onMaterialTypeSelected(position: Int, type: String, dispatch: (VideoCoverEvent) -> Unit) {
    dispatchMaterialTypeSelected(dispatch, position, type)
}

internal fun onAuthorMaterialClick(
    dispatch: (VideoCoverEvent) -> Unit,
    author: Material.Author,
    position: Int,
    materialType: String,
) {
    dispatchAuthorMaterialEvent(dispatch, author, position, materialType)
}

internal fun onAuthorMaterialOpen(
    dispatch: (VideoCoverEvent) -> Unit,
    author: Material.Author,
    position: Int,
    materialType: String,
) {
    dispatchAuthorMaterialOpenEvent(dispatch, author, position, materialType)
}

private fun dispatchBack(dispatch: (VideoCoverEvent) -> Unit) {
    dispatch(VideoCoverEvent.Reload)
}

private fun dispatchRefresh(dispatch: (VideoCoverEvent) -> Unit) {
    dispatch(VideoCoverEvent.Retry)
}

private fun dispatchVideoType(dispatch: (VideoCoverEvent) -> Unit, type: MaterialType, index: Int) {
    dispatch(VideoCoverEvent.MaterialClicked(type, index))
}

private fun dispatchMaterialTypeSelected(
    dispatch: (VideoCoverEvent) -> Unit,
    position: Int,
    type: String,
) {
    // The position argument becomes the event's id. For example, a marketing click on a type with
    // id 7 and trackingName "promo" yields MaterialOpened(id = 7, type = "promo").
    dispatch(
        VideoCoverEvent.MaterialOpened(
            id = position,
            type = type,
        )
    )
}

/**
 * Here the parameter named position holds the author and index holds the material id; the author
 * is converted with toFollowingState before it goes into AuthorClicked.
 */
private fun dispatchAuthorMaterialEvent(
    dispatch: (VideoCoverEvent) -> Unit,
    position: Material.Author,
    index: Int,
    name: String,
) {
    val author = position.toFollowingState()
    dispatch(
        VideoCoverEvent.AuthorClicked(
            author = author,
            materialId = index,
            materialType = name,
        )
    )
}

/**
 * Same conversion as dispatchAuthorMaterialEvent; only the event type, AuthorSelected, differs.
 */
private fun dispatchAuthorMaterialOpenEvent(
    dispatch: (VideoCoverEvent) -> Unit,
    position: Material.Author,
    index: Int,
    name: String,
) {
    val author = position.toFollowingState()
    dispatch(
        VideoCoverEvent.AuthorSelected(
            author = author,
            materialId = index,
            materialType = name,
        )
    )
}
