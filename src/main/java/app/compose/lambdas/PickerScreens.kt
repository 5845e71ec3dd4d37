/*
 * Shows the favorites screen in one of two layouts, picked by an injected FavoriteFoldersConfig.
 * With folders active, a LazyColumn shows a tab row, then the items for the selected tab, with a
 * create-folder button over the folders tab. Otherwise the page state goes to MaterialsList as a
 * plain list. The screen keeps no state of its own: it reads FavoriteState, and each user action
 * is wrapped in a FavoriteAction and passed to onViewEvent.
 */
package app.compose.lambdas

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ads.FavoriteFoldersConfig
import app.article.model.Material
import app.favorites.FavoriteAction
import app.favorites.FavoriteState
import ru.x5.food.R.string as FolderStringRes
import app.materials3.MaterialsList
import app.materials4.MaterialType
import app.ui.button2.ButtonIcon
import app.ui.buttons.PrimaryButton
import icons.AppIcons
import androidx.compose.ui.res.stringResource
import app.compose.lambdas.renderMaterialState as allMaterialsItems
import app.compose.lambdas.folderItems
import org.koin.compose.koinInject

/**
 * Both layouts get the same caller-owned scrollState and topPadding, so scroll position lives
 * outside this composable and the list always starts below topPadding.
 */
@Composable
fun FavoriteTabsScreen(
    state: FavoriteState,
    onViewEvent: (FavoriteAction) -> Unit,
    scrollState: LazyListState,
    topPadding: Dp,
    selected: Boolean,
) {
    // Resolved from the Koin container during composition, and isActive() is read again on every
    // recomposition, so the layout follows the config's current answer.
    val config: FavoriteFoldersConfig = koinInject()
    // Folder support switches between the tabbed list and the plain materials list
    when (config.isActive()) {
        true -> renderContentWithState(state, onViewEvent, scrollState, topPadding, selected)
        false -> renderFileList(state, onViewEvent, scrollState, topPadding, selected)
    }
}

@Composable
private fun renderContentWithState(
    state: FavoriteState,
    onViewEvent: (FavoriteAction) -> Unit,
    scrollState: LazyListState,
    topPadding: Dp,
    selected: Boolean,
) {
    // The Box stacks its children in order, so the button is drawn over the list and pinned to the
    // bottom center instead of scrolling with it.
    Box(modifier = Modifier.fillMaxSize()) {
        LazyColumn(
            state = scrollState,
            contentPadding = PaddingValues(top = topPadding),
        ) {
            populateLazyList(state, onViewEvent, selected)
        }
        // The button appears only on the folders tab, and tapping it sends OnCreateFolderClick.
        if (state.selectedTab == FavoriteState.Tab.FOLDERS) {
            PrimaryButton(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 24.dp)
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
                text = stringResource(FolderStringRes.foldersButton),
                icon = ButtonIcon(AppIcons.add),
                onClick = { sendDefaultEvent(onViewEvent) },
            )
        }
    }
}

/**
 * Builds the tabbed list in a fixed order: the tab row first, then the items for the selected tab.
 * Switching tabs replaces only the items after the first.
 */
private fun LazyListScope.populateLazyList(
    state: FavoriteState,
    onViewEvent: (FavoriteAction) -> Unit,
    selected: Boolean,
) {
    // As the first item, the tab row scrolls away with the content and sits at index 0 in
    // scrollState, so tab items start at index 1.
    item { renderItemSection(state, onViewEvent) }
    when (state.selectedTab) {
        FavoriteState.Tab.ALL -> allMaterialsItems(state, onViewEvent, selected)
        FavoriteState.Tab.FOLDERS -> folderItems(state, onViewEvent, selected)
    }
}

@Composable
private fun LazyItemScope.renderItemSection(
    state: FavoriteState,
    onViewEvent: (FavoriteAction) -> Unit,
) {
    // The row is given the current tab to mark, and a tapped tab goes back as OnTabClick; the
    // highlight changes only when new state arrives.
    FilterTabs.FilterTabRow(state.selectedTab) { sendViewModeChanged(onViewEvent, it) }
}

@Composable
private fun renderFileList(
    state: FavoriteState,
    onViewEvent: (FavoriteAction) -> Unit,
    scrollState: LazyListState,
    topPadding: Dp,
    selected: Boolean,
) {
    // The selected flag picks which of the two FavoriteTabsSlots values is passed as
    // onBannerClick.
    val header = if (selected) FavoriteTabsSlots.selectedHeader else FavoriteTabsSlots.defaultHeader
    // onUnblockClick and onVideoCoverClick use their index to look up
    // state.pageState.entities[index].id, so the index must lie within that list. onUnblockClick
    // builds OnUnblockClick(authorId, entity id, type) in that order. onMarketingClick and
    // onVideoCoverClick both end in OnMarketingClicked, with the type's id and trackingName in one
    // case and the entity id and the type argument in the other.
    MaterialsList(
        pageState = state.pageState,
        onMaterialClicked = { type, _ -> sendFileTypeSelected(onViewEvent, type) },
        onRetryClick = { sendRefreshRequest(onViewEvent) },
        onLoadNextPage = { onViewEvent(FavoriteAction.OnLoadMore) },
        onMarketingClick = { type, _ -> sendIndexedTypeSelected(onViewEvent, type.id, type.trackingName) },
        scrollState = scrollState,
        contentPadding = PaddingValues(top = topPadding),
        onBannerClick = header,
        onUnblockClick = { authorId, type, index -> sendMaterialSelected(onViewEvent, authorId, state.pageState.entities[index].id, type) },
        position = null,
        onSubscribeClick = { author, type, label -> sendAuthorMaterialChange(onViewEvent, author, type.id, label) },
        onAuthorClick = { author, type, label -> sendAuthorChanged(onViewEvent, author, type.id, label) },
        showHeader = false,
        onVideoCoverClick = { _, type, index -> sendIndexedTypeSelected(onViewEvent, state.pageState.entities[index].id, type) },
    )
}

private fun sendViewModeChanged(
    onViewEvent: (FavoriteAction) -> Unit,
    it: FavoriteState.Tab,
) {
    onViewEvent(FavoriteAction.OnTabClick(it))
}

private fun sendMaterialSelected(
    onViewEvent: (FavoriteAction) -> Unit,
    id: Int,
    type: Int,
    materialType: String,
) {
    onViewEvent(FavoriteAction.OnUnblockClick(id, type, materialType))
}

private fun sendAuthorMaterialChange(
    onViewEvent: (FavoriteAction) -> Unit,
    author: Material.Author,
    id: Int,
    materialType: String,
) {
    onViewEvent(FavoriteAction.OnSubscribeClick(author, id, materialType))
}

private fun sendAuthorChanged(
    onViewEvent: (FavoriteAction) -> Unit,
    author: Material.Author,
    id: Int,
    materialType: String,
) {
    onViewEvent(FavoriteAction.OnAuthorClick(author, id, materialType))
}

private fun sendTypeChanged(
    onViewEvent: (FavoriteAction) -> Unit,
    id: Int,
    type: String,
) {
    onViewEvent(FavoriteAction.OnMarketingViewed(id, type))
}

private fun sendFileTypeSelected(
    onViewEvent: (FavoriteAction) -> Unit,
    type: MaterialType,
) {
    onViewEvent(FavoriteAction.OnMaterialClicked(type))
}

/**
 * Used by both the marketing and the video cover callbacks, so the id in OnMarketingClicked can be
 * either a type id or an entity id.
 */
private fun sendIndexedTypeSelected(
    onViewEvent: (FavoriteAction) -> Unit,
    id: Int,
    type: String,
) {
    onViewEvent(FavoriteAction.OnMarketingClicked(id, type))
}

private fun sendDefaultEvent(onViewEvent: (FavoriteAction) -> Unit) {
    onViewEvent(FavoriteAction.OnCreateFolderClick)
}

/**
 * Wired to the list's retry callback, so a retry is reported as OnPullToRefresh.
 */
private fun sendRefreshRequest(onViewEvent: (FavoriteAction) -> Unit) {
    onViewEvent(FavoriteAction.OnPullToRefresh)
}
