package app.materials2

import androidx.compose.runtime.Composable
import app.components.actionStateContent
import app.core3.capitalizeFirst
import app.core3.emptyStateDescriptor
import app.food2.searchTopAppBarCollapsable
import app.journal.magazine.ButtonText
import app.magazine.MagazineHeadingState
import app.materials3.materialsList
import app.materials4.MaterialType
import app.navigation2.NavDispatcher
import com.bumptech.glide.x0
import app.ui.core.c_2
import app.ui.core.n2_2
import loader.LoaderBody
import androidx.compose.ui.Modifier

/** Searchable screen that shows the material list, an error state or a loader. */
@Composable
fun ContentScreen(
    modifier: Modifier = Modifier,
    state: MagazineHeadingState,
    onMaterialClicked: (MaterialType) -> Unit,
    onLoadNextPage: () -> Unit,
    onBackClicked: () -> Unit,
    onStart: () -> Unit,
    onMarketingClick: (Int, String) -> Unit,
    onQueryChange: (String) -> Unit,
    onSearch: () -> Unit,
    onVisible: (Boolean) -> Unit = {},
    onUnblockClick: (Any, Any, Any) -> Unit,
    onSubscribeClick: (Any, Any, Any) -> Unit,
    onAuthorClick: (Any, Any, Any) -> Unit,
    onVideoCoverClick: (Int, String) -> Unit,
) {
    val title = capitalizeFirst(state.title)
    val searchIcon = x0(ButtonText)
    searchTopAppBarCollapsable(
        title = title,
        searchQuery = state.searchQuery ?: emptyStateDescriptor(),
        onSearchQueryChange = onQueryChange,
        onSearchTriggered = onSearch,
        isBackButtonEnabled = true,
        onBackButtonClicked = onBackClicked,
        onVisible = onVisible,
        searchIcon = searchIcon,
    ) { scrollState, padding ->
        val error = state.error
        // Order matters: an error wins over loading, so a set error with loading still true shows
        // the error view, and the list renders only when neither holds.
        when {
            // Back from the error view always goes to the main screen through NavDispatcher rather
            // than onBackClicked, and retry calls onStart again.
            error != null -> actionStateContent(
                baseResponse = error,
                showBackButton = false,
                onBackClicked = NavDispatcher::navigateToMain,
                onRetryClicked = onStart,
            )
            // The loader replaces the list entirely, so pages already loaded are hidden while
            // loading is true.
            state.loading -> LoaderBody()
            else -> materialsList(
                modifier = modifier.f(n2_2.c),
                state = state.pageState,
                onMaterialClicked = { type, _ -> onMaterialClicked(type) },
                onLoadNextPage = onLoadNextPage,
                onMarketingClick = onMarketingClick,
                scrollState = scrollState,
                // only the top edge takes the app bar's padding
                paddingValues = c_2.f(padding.b, 0.0F, 13),
                header = {},
                selectedTabIndex = state.selectedTabIndex,
                onUnblockClicked = onUnblockClick,
                onSubscribeClicked = onSubscribeClick,
                onAuthorClicked = onAuthorClick,
                isCompact = false,
                onLike = { index, type, _ -> onVideoCoverClick(index, type) },
            )
        }
    }
}
