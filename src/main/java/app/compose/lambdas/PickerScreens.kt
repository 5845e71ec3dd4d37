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
import app.favorite.FolderStringRes
import app.materials3.MaterialsList
import app.materials4.MaterialType
import ui.button.TextLayoutOptions
import app.ui.text.Label
import app.ui.theme.AppButtonStyles
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject

@Composable
fun FavoriteTabsScreen(
    state: FavoriteState,
    onViewEvent: (FavoriteAction) -> Unit,
    scrollState: LazyListState,
    topPadding: Dp,
    selected: Boolean,
) {
    val config: FavoriteFoldersConfig = koinInject()
    // Folder support switches between the tabbed list and the plain materials list
    when (config.isEnabled()) {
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
    // fillMaxSize gives the button's BottomCenter alignment the whole screen height to work with.
    Box(modifier = Modifier.fillMaxSize()) {
        LazyColumn(
            state = scrollState,
            contentPadding = PaddingValues(top = topPadding),
        ) {
            // The tabs and the items of the current tab share scrollState, so the scroll position
            // carries across tab switches.
            populateLazyList(state, onViewEvent, selected)
        }
        // The folders button is drawn only on the FOLDERS tab. It sits inside the Box after the
        // list, so it overlays the list and stays pinned to the bottom while the list scrolls.
        if (state.tab == FavoriteState.Tab.FOLDERS) {
            Label(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 24.dp)
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
                text = stringResource(FolderStringRes.foldersButton),
                options = TextLayoutOptions(AppButtonStyles.primary),
                onClick = { sendDefaultEvent(onViewEvent) },
            )
        }
    }
}

private fun LazyListScope.populateLazyList(
    state: FavoriteState,
    onViewEvent: (FavoriteAction) -> Unit,
    selected: Boolean,
) {
    // The filter tabs are the first list item, so they scroll with the content and appear on both
    // tabs.
    item { renderItemSection(state, onViewEvent) }
    when (state.tab) {
        FavoriteState.Tab.ALL -> allMaterialsItems(state, onViewEvent, selected)
        FavoriteState.Tab.FOLDERS -> folderItems(state, onViewEvent, selected)
    }
}

@Composable
private fun LazyItemScope.renderItemSection(
    state: FavoriteState,
    onViewEvent: (FavoriteAction) -> Unit,
) {
    FilterTabs(state.tab) { sendViewModeChanged(onViewEvent, it) }
}

@Composable
private fun renderFileList(
    state: FavoriteState,
    onViewEvent: (FavoriteAction) -> Unit,
    scrollState: LazyListState,
    topPadding: Dp,
    selected: Boolean,
) {
    // selected only changes which header slot the plain list shows; the tabbed layout gets it for
    // its item builders instead.
    val header = if (selected) FavoriteTabsSlots.selectedHeader else FavoriteTabsSlots.defaultHeader
    MaterialsList(
        materials = state.materials,
        onMaterialClick = { type, _ -> sendFileTypeSelected(onViewEvent, type) },
        onRefresh = { sendRefreshRequest(onViewEvent) },
        onMarketingClick = { id, type -> sendIndexedTypeSelected(onViewEvent, id, type) },
        listState = scrollState,
        contentPadding = PaddingValues(top = topPadding),
        header = header,
        onUnblockClick = { id, type, materialType -> sendMaterialSelected(onViewEvent, id, type, materialType) },
        scrollToPosition = state.scrollToPosition,
        onSubscribeClick = { author, id, materialType -> sendAuthorMaterialChange(onViewEvent, author, id, materialType) },
        onAuthorClick = { author, id, materialType -> sendAuthorChanged(onViewEvent, author, id, materialType) },
        showHeaderDivider = false,
        onMarketingViewed = { id, type, _ -> sendTypeChanged(onViewEvent, id, type) },
    )
}

private fun sendViewModeChanged(
    onViewEvent: (FavoriteAction) -> Unit,
    it: FavoriteState.Tab,
) {
    onViewEvent(FavoriteAction.OnTabClick(it))
}

/**
 * Sends OnUnblockClick with id, type and material type passed through unchanged.
 */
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

private fun sendIndexedTypeSelected(
    onViewEvent: (FavoriteAction) -> Unit,
    id: Int,
    type: String,
) {
    onViewEvent(FavoriteAction.OnMarketingClicked(id, type))
}

/**
 * Sends the argument-free OnFoldersButtonClick action.
 */
private fun sendDefaultEvent(onViewEvent: (FavoriteAction) -> Unit) {
    onViewEvent(FavoriteAction.OnFoldersButtonClick)
}

private fun sendRefreshRequest(onViewEvent: (FavoriteAction) -> Unit) {
    onViewEvent(FavoriteAction.OnRefresh)
}
