/*
 * Builds the lazy-list content for a favorites screen with two sections, materials and folders.
 * Each public extension first checks whether its page state has any entities. If there are none, a
 * private body function adds exactly one item: an error view with retry, a loader, or an empty
 * view. If there are entities, it hands the page state to a shared paging helper and turns that
 * helper's callbacks into FavoriteAction events for onViewEvent. Nothing is stored here, so every
 * call reads the FavoriteState it is given.
 */
package app.compose.lambdas

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ui.button3.LinkText
import emptystate.DefaultEmptyView
import app.favorites.FavoriteAction
import app.favorites.FavoriteState
import illustrations.Illustrations
import pagelist.PageListStrings
import app.materials3.addMaterialItems as addMaterialPageStateItems
import app.materials3.addPageStateItems
import ru.x5.food.R.string as FolderStringRes
import app.ui.components3.StyledText as TextWithStyling
import ui2.AppTheme

/**
 * Error view with an illustration, a message and a retry button.
 */
@Composable
private fun VideoCoverEmptyWithRetry(
    modifier: Modifier = Modifier,
    onRetry: () -> Unit,
) {
    // FolderEmptyView uses the same test tags on its column and image, so a test that finds
    // "VideoCoverEmptyView" matches whichever of the two views is on screen.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .testTag("VideoCoverEmptyView"),
    ) {
        // The vertical rhythm is xl above the image, then m between the image, message, retry link
        // and the bottom edge.
        Spacer(modifier = Modifier.height(AppTheme.spacing.xl))

        Box(modifier = Modifier.fillMaxWidth()) {
            // The Box centers the image at a fixed 100dp, and its null contentDescription makes
            // screen readers skip it.
            Image(
                painter = painterResource(id = Illustrations.error),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(100.dp)
                    .testTag("VideoCoverEmptyViewImage"),
            )
        }

        Spacer(modifier = Modifier.height(AppTheme.spacing.m))

        // The horizontal content padding keeps long messages wrapped inside the screen margins
        // while the text stays centered.
        TextWithStyling(
            modifier = Modifier
                .padding(horizontal = AppTheme.spacing.contentHorizontal)
                .align(Alignment.CenterHorizontally)
                .testTag("VideoCoverEmptyViewText"),
            text = stringResource(id = FolderStringRes.empty),
            style = AppTheme.typography.body,
            textAlign = TextAlign.Center,
            color = AppTheme.colors.textSecondary,
        )

        Spacer(modifier = Modifier.height(AppTheme.spacing.m))

        Box(modifier = Modifier.fillMaxWidth()) {
            // The link calls onRetry as given, so each caller chooses which action a retry sends.
            LinkText(
                modifier = Modifier
                    .align(Alignment.Center)
                    .testTag("VideoCoverEmptyViewRetryButton"),
                text = stringResource(id = PageListStrings.retry),
                onClick = onRetry,
            )
        }

        Spacer(modifier = Modifier.height(AppTheme.spacing.m))
    }
}

/**
 * Centered progress indicator shown while a list is loading.
 */
@Composable
private fun VideoCoverLoader(modifier: Modifier = Modifier) {
    // The fixed 228dp height reserves room for the section while it loads, with the 24dp indicator
    // centered in it.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(228.dp),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(
            modifier = Modifier
                .size(24.dp)
                .testTag("VideoCoverEmptyViewLoader"),
            color = AppTheme.colors.accent,
        )
    }
}

/**
 * Renders the error, loading or empty item for the materials page.
 */
private fun LazyListScope.renderMaterialBody(
    state: FavoriteState,
    onViewEvent: (FavoriteAction) -> Unit,
    showLoader: Boolean,
) {
    // Error is checked before loading, so when both flags are set the retry view wins. Each branch
    // adds one item and returns, so only one placeholder is ever added.
    if (state.pageState.isError) {
        item {
            VideoCoverEmptyWithRetry(
                onRetry = { onViewEvent(FavoriteAction.OnRetry) },
            )
        }
        return
    }
    if (state.pageState.isLoading) {
        item {
            VideoCoverLoader()
        }
        return
    }
    // With neither error nor loading, showLoader only picks which empty view is shown:
    // MaterialsEmptyView when true, DefaultEmptyView with a plain Modifier when false.
    item {
        if (showLoader) {
            MaterialsEmptyView()
        } else {
            DefaultEmptyView(Modifier)
        }
    }
}

/**
 * Renders the materials of [state], or an error, loading or empty item while they are not ready.
 *
 * @param state [FavoriteState]
 * @param onViewEvent Receives the user's actions
 */
fun LazyListScope.renderMaterialState(
    state: FavoriteState,
    onViewEvent: (FavoriteAction) -> Unit,
    showLoader: Boolean,
) {
    // Only an empty entity list reaches the error, loading and empty branches. Once entities
    // exist, the flags are not checked here and the whole pageState goes to the helper. The
    // unblock and video-cover callbacks turn the helper's index back into an entity id through
    // state.pageState.entities[index], so each index must be a valid position in that list. For
    // example, index 2 sends the id of the third entity.
    if (state.pageState.entities.isEmpty()) {
        renderMaterialBody(state, onViewEvent, showLoader)
        // Returning here keeps the paging helper from also adding items for an empty list.
        return
    }
    // Retry sends OnRetry and the next page OnLoadMore. The type-selection callback's second
    // argument is dropped.
    addMaterialPageStateItems(
        state.pageState,
        { onViewEvent(FavoriteAction.OnLoadMore) },
        { type, _ -> onViewEvent(FavoriteAction.OnMaterialClicked(type)) },
        { type, _ -> onViewEvent(FavoriteAction.OnMarketingClicked(type.id, type.trackingName)) },
        pageStateErrorClick = { onViewEvent(FavoriteAction.OnRetry) },
        onUnblockClick = { authorId, materialType, index ->
            onViewEvent(FavoriteAction.OnUnblockClick(authorId, state.pageState.entities[index].id, materialType))
        },
        pageSize = null,
        onAuthorClick = { author, type, materialType ->
            onViewEvent(FavoriteAction.OnAuthorClick(author, type.id, materialType))
        },
        onSubscribeClick = { author, type, materialType ->
            onViewEvent(FavoriteAction.OnSubscribeClick(author, type.id, materialType))
        },
        isEmptyFirst = false,
        onVideoCoverClick = { _, type, index ->
            onViewEvent(FavoriteAction.OnMarketingClicked(state.pageState.entities[index].id, type))
        },
    )
}

/**
 * Renders the error, loading or empty item for the folders page.
 */
private fun LazyListScope.renderFolderBody(
    state: FavoriteState,
    onViewEvent: (FavoriteAction) -> Unit,
    showLoader: Boolean,
) {
    // Error takes precedence over loading here too. The retry action is OnLoadMoreFolders rather than
    // OnRetry.
    if (state.foldersPageState.isError) {
        // Exactly one retry item is added, and the function returns before the loading check.
        item {
            VideoCoverEmptyWithRetry(
                onRetry = { onViewEvent(FavoriteAction.OnLoadMoreFolders) },
            )
        }
        return
    }
    // The loader is shown only when the folders page is not in error.
    if (state.foldersPageState.isLoading) {
        item {
            VideoCoverLoader()
        }
        return
    }
    // As with materials, showLoader only chooses between FolderEmptyView and DefaultEmptyView
    // here.
    item {
        if (showLoader) {
            FolderEmptyView()
        } else {
            DefaultEmptyView(Modifier)
        }
    }
}

/**
 * Renders the folders of [state], or an error, loading or empty item while they are not ready.
 *
 * @param state [FavoriteState]
 * @param onViewEvent Receives the user's actions
 */
fun LazyListScope.folderItems(
    state: FavoriteState,
    onViewEvent: (FavoriteAction) -> Unit,
    showLoader: Boolean,
) {
    // With folders present, addPageStateItems renders each entity as a FolderItem with 8dp
    // vertical padding, and the item index is ignored. A folder click sends OnUpdateFolderClick
    // with that item's own id and title, so no list lookup is needed, unlike the materials
    // section.
    if (state.foldersPageState.entities.isEmpty()) {
        renderFolderBody(state, onViewEvent, showLoader)
        return
    }
    // Both the retry and the second callback send OnLoadMoreFolders.
    addPageStateItems(
        state.foldersPageState,
        { onViewEvent(FavoriteAction.OnLoadMoreFolders) },
        { onViewEvent(FavoriteAction.OnLoadMoreFolders) },
    ) { item, _ ->
        FolderItem(
            item,
            { onViewEvent(FavoriteAction.OnUpdateFolderClick(item.id, item.title)) },
            Modifier.padding(vertical = 8.dp),
        )
    }
}

/**
 * Empty view of the folders page: an illustration with a title and a description.
 */
@Composable
private fun FolderEmptyView(modifier: Modifier = Modifier) {
    // The 32dp bottom padding is applied before fillMaxWidth, so it adds space below the view and
    // does not narrow it.
    Column(
        modifier = modifier
            .padding(bottom = 32.dp)
            .fillMaxWidth()
            .testTag("VideoCoverEmptyView"),
    ) {
        Spacer(modifier = Modifier.height(AppTheme.spacing.xl))

        Box(modifier = Modifier.fillMaxWidth()) {
            // This shows the empty illustration in place of the error one and keeps the same 100dp
            // centered layout.
            Image(
                painter = painterResource(id = Illustrations.empty),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(100.dp)
                    .testTag("VideoCoverEmptyViewImage"),
            )
        }

        Spacer(modifier = Modifier.height(AppTheme.spacing.m))

        // The title has no horizontal padding, unlike the description below it. Its 16dp bottom
        // padding is the only gap between the two texts.
        TextWithStyling(
            text = stringResource(id = FolderStringRes.emptyTitle),
            style = AppTheme.typography.title,
            textAlign = TextAlign.Center,
            color = AppTheme.colors.textPrimary,
            modifier = Modifier
                .padding(bottom = 16.dp)
                .align(Alignment.CenterHorizontally),
        )

        // The description wraps inside the content margins and is centered. It uses the primary
        // text color, unlike the secondary color of the error message.
        TextWithStyling(
            modifier = Modifier
                .padding(horizontal = AppTheme.spacing.contentHorizontal)
                .align(Alignment.CenterHorizontally),
            text = stringResource(id = FolderStringRes.emptyDescription),
            style = AppTheme.typography.body,
            textAlign = TextAlign.Center,
            color = AppTheme.colors.textPrimary,
        )
    }
}
