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
import author.toDomainAuthor
import app.article.model.Material
import materiallist.addMaterialItems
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
    // The same list state drives both the LazyColumn and the breadcrumb, so the breadcrumb follows
    // the list's scroll position.
    val columnState = rememberLazyListState()
    // A null title becomes an empty string, so the breadcrumb always gets a non-null title.
    val title = state.title ?: ""
    val breadcrumb = rememberVideoCoverState(columnState, title)
    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .nestedScroll(breadcrumb)
                .background(AppTheme.colors.background)
                .automationTag("MaterialsList"),
            state = columnState,
        ) {
            LazyColumnContent(state, breadcrumb, onViewEvent, this)
        }
    }
}

/**
 * stickyHeader is an experimental foundation API, so the opt-in is needed here.
 */
@OptIn(ExperimentalFoundationApi::class)
private fun LazyColumnContent(
    state: VideoCoverState,
    breadcrumb: Breadcrumb,
    dispatch: (VideoCoverEvent) -> Unit,
    scope: LazyListScope,
) {
    // The sticky header always comes first and the header item second, before either the loading
    // item or the material rows.
    scope.stickyHeader {
        renderStickyHeader(state, breadcrumb)
    }
    scope.item {
        renderHeader(state, dispatch)
    }
    // While loading, a single item replaces all material rows. Its callback dispatches Retry.
    if (state.materials.isLoading) {
        scope.item {
            NewsItem(state.materials, { onRefreshClick(dispatch) })
        }
    } else {
        // onReload and onRetry send different events: onReload sends Reload, while onRetry sends
        // Retry.
        scope.addMaterialItems(
            items = state.materials,
            onReload = { onBackClick(dispatch) },
            onMaterialClick = { position, id, materialType -> onMaterialClick(dispatch, position, id, materialType) },
            onMaterialShown = { position, id, type -> onMaterialSelected(dispatch, position, id, type) },
            onRetry = { onRetryClick(dispatch) },
            onAuthorClick = { author, position, materialType ->
                onAuthorMaterialClick(dispatch, author, position, materialType)
            },
            recipeService = state.recipesCount,
            onAuthorShown = { author, position, materialType ->
                onAuthorMaterialOpen(dispatch, author, position, materialType)
            },
            onMaterialOpen = { position, type -> onMaterialTypeSelected(position, type, dispatch) },
            isNested = false,
            onTypeClick = { type, index -> onVideoTypeClick(dispatch, type, index) },
        )
    }
}

internal fun onMaterialClick(dispatch: (VideoCoverEvent) -> Unit, position: Int, id: Int, materialType: String) {
    dispatchMaterialClick(dispatch, position, id, materialType)
}

internal fun onMaterialSelected(dispatch: (VideoCoverEvent) -> Unit, position: Int, id: Int, type: String) {
    dispatchMaterialSelected(dispatch, position, id, type)
}

/**
 * A material click is reported as RatingChanged with position, id and type.
 */
private fun dispatchMaterialClick(dispatch: (VideoCoverEvent) -> Unit, position: Int, id: Int, materialType: String) {
    dispatch(VideoCoverEvent.RatingChanged(position, id, materialType))
}

private fun dispatchMaterialSelected(dispatch: (VideoCoverEvent) -> Unit, position: Int, id: Int, type: String) {
    dispatch(VideoCoverEvent.UrlOpened(position, type))
}

internal fun onRetryClick(dispatch: (VideoCoverEvent) -> Unit) {
    dispatchRetry(dispatch)
}

private fun dispatchRetry(dispatch: (VideoCoverEvent) -> Unit) {
    dispatch(VideoCoverEvent.Retry)
}

internal fun onBackClick(dispatch: (VideoCoverEvent) -> Unit) {
    dispatchBack(dispatch)
}

internal fun onRefreshClick(dispatch: (VideoCoverEvent) -> Unit) {
    dispatchRefresh(dispatch)
}

internal fun onVideoTypeClick(dispatch: (VideoCoverEvent) -> Unit, type: MaterialType, index: Int) {
    dispatchVideoType(dispatch, type, index)
}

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
    dispatch(
        VideoCoverEvent.MaterialOpened(
            position = position,
            title = type,
        )
    )
}

/**
 * In this function, position is the author, index is the list position and name is the material
 * type. They map into AuthorClicked as author, position and title.
 */
private fun dispatchAuthorMaterialEvent(
    dispatch: (VideoCoverEvent) -> Unit,
    position: Material.Author,
    index: Int,
    name: String,
) {
    // The UI author model is converted to the domain author before it goes into the event.
    val author = position.toDomainAuthor()
    dispatch(
        VideoCoverEvent.AuthorClicked(
            author = author,
            position = index,
            title = name,
        )
    )
}

/**
 * This does the same mapping as the click path, but emits AuthorSelected.
 */
private fun dispatchAuthorMaterialOpenEvent(
    dispatch: (VideoCoverEvent) -> Unit,
    position: Material.Author,
    index: Int,
    name: String,
) {
    val author = position.toDomainAuthor()
    dispatch(
        VideoCoverEvent.AuthorSelected(
            author = author,
            position = index,
            title = name,
        )
    )
}
