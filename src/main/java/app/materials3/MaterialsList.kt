/*
 * Renders a page of materials as either one centered composable slot or a scrolling list. The
 * choice depends on whether the page has entities and whether a slot was passed. In the list case,
 * the caller's header is emitted first. The page state, the extra items, the position and all
 * callbacks are then handed to addMaterialItems. Scroll state and padding come from the caller.
 */
package app.materials3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.article.model.Material
import app.materials4.MaterialType
import app.network4.PageState
import androidx.compose.foundation.lazy.LazyColumn
import ui2.AppTheme

/**
 * A materials list for [pageState]:
 *
 * - no items and [onBannerClick] set → only that content, filling the available space
 * - otherwise → a [LazyColumn] with [header], the page's materials and the extra
 *   [items] and [repeatableItems], using [scrollState] and [contentPadding].
 */
@Composable
fun MaterialsList(
    modifier: Modifier = Modifier,
    pageState: PageState<Material>,
    onMaterialClicked: (MaterialType, Int) -> Unit,
    onLoadNextPage: () -> Unit,
    onMarketingClick: (MaterialType, Int) -> Unit,
    scrollState: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(0.dp),
    // Content added before the list items
    header: LazyListScope.() -> Unit = {},
    items: List<OneTimeItem> = emptyList(),
    repeatableItems: List<RepeatableItem> = emptyList(),
    onBannerClick: (@Composable () -> Unit)? = null,
    onUnblockClick: (Int, String, Int) -> Unit,
    position: Int?,
    onSubscribeClick: (Material.Author, MaterialType, String) -> Unit,
    onAuthorClick: (Material.Author, MaterialType, String) -> Unit,
    showHeader: Boolean,
    showFooter: Boolean = false,
    onVideoCoverClick: (Int, String, Int) -> Unit,
    onRetryClick: () -> Unit = {},
) {
    when {
        // The slot replaces the list only when the page has no entities and a slot is given. For
        // example, an empty page with a null slot still takes the else branch and draws a list.
        pageState.entities.isEmpty() && onBannerClick != null -> {
            Box(
                modifier = modifier
                    .fillMaxSize()
                    .background(AppTheme.colors.background, RectangleShape),
                contentAlignment = Alignment.Center,
            ) {
                // onBannerClick is a composable slot invoked here, not a click handler. Calling it
                // inside this Box centers it over a full-size themed background.
                onBannerClick()
            }
        }
        else -> {
            // The test tag lets UI tests locate the list.
            LazyColumn(
                modifier = modifier
                    .fillMaxSize()
                    .background(AppTheme.colors.background, RectangleShape)
                    .testTag("MaterialsList"),
                state = scrollState,
                contentPadding = contentPadding,
            ) {
                // header() runs before addMaterialItems, so anything it adds appears above the
                // materials.
                header()
                // Arguments are positional, so their order must match addMaterialItems. Several
                // share a type, such as the two (Material.Author, MaterialType, String) handlers
                // and the two (Int, String, Int) handlers, so a swap would still compile.
                addMaterialItems(
                    pageState,
                    onLoadNextPage,
                    onMaterialClicked,
                    onMarketingClick,
                    items,
                    repeatableItems,
                    onLoadNextPage,
                    onUnblockClick,
                    position,
                    onAuthorClick,
                    onSubscribeClick,
                    showHeader,
                    showFooter,
                    onVideoCoverClick,
                    onRetryClick,
                )
            }
        }
    }
}
