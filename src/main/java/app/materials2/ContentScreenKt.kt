/*
 * Shows a heading screen inside a collapsible search app bar whose body shows one of three states
 * from MagazineHeadingState: an error, a loader or the material list. The caller's callbacks pass
 * through to the bar and the list. The list callbacks are adapted to the screen's narrower
 * signatures by dropping arguments or resolving ids. The unblock callback reads the entity id from
 * state.pageState.entities by index, so that index must be within the current page.
 */
package app.materials2

import androidx.compose.runtime.Composable
import app.components.actionStateContent
import app.core3.capitalizeFirst
import app.core3.emptyTextFieldValue
import app.food2.searchTopAppBarCollapsable
import app.food2.SearchPlacement
import heading.MagazineHeadingState
import app.materials3.MaterialsList
import app.materials4.MaterialType
import app.navigation2.NavDispatcher
import app.article.model.Material
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import loader.LoaderBody
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.foundation.lazy.rememberLazyListState
import app.materials4.MaterialTypeFilterRadioButton
import app.resources.R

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
    onQueryChange: (TextFieldValue) -> Unit,
    onSearch: () -> Unit,
    onVisible: (Boolean) -> Unit = {},
    onUnblockClick: (Int, Int, String) -> Unit,
    onSubscribeClick: (Material.Author, Int?, String?) -> Unit,
    onAuthorClick: (Material.Author, Int, String) -> Unit,
    onVideoCoverClick: (Int, String) -> Unit,
) {
    // The heading passes through capitalizeFirst before it becomes the bar's folders text.
    val title = capitalizeFirst(state.headline)
    // A null query falls back to emptyTextFieldValue, and clearing the search sends the same empty
    // value through onQueryChange. Both back and dismiss go to onBackClicked. The remembered list
    // state comes back to the body as scrollState, so the bar and the list share one scroll
    // position.
    searchTopAppBarCollapsable(
        folders = title,
        query = state.query ?: emptyTextFieldValue(),
        onQueryChange = onQueryChange,
        onQueryUpdate = onSearch,
        isBackButtonEnabled = true,
        onBackButtonClicked = onBackClicked,
        onFocusChange = onVisible,
        searchLabel = stringResource(R.string.search_label),
        placement = SearchPlacement.NOWHERE,
        saved = MaterialTypeFilterRadioButton.AllFilter,
        onDismiss = onBackClicked,
        onQueryCategorySelected = {},
        bodyOffset = false,
        onClearSearch = { onQueryChange(emptyTextFieldValue()) },
        scrollState = rememberLazyListState(),
    ) { scrollState, padding ->
        val error = state.error
        // Branch order sets priority: an error wins even while isLoading is true, and the list
        // shows only when neither applies.
        when {
            // Here "main" navigates through NavDispatcher, while "reload" reruns onStart.
            error != null -> error.actionStateContent(
                onMain = NavDispatcher::navigateToMain,
                onReload = onStart,
            )
            // The loader appears only when there is no error.
            state.isLoading -> LoaderBody()
            else -> MaterialsList(
                modifier = modifier.fillMaxSize(),
                pageState = state.pageState,
                onMaterialClicked = { type, _ -> onMaterialClicked(type) },
                onLoadNextPage = onLoadNextPage,
                onMarketingClick = { type, _ -> onMarketingClick(type.id, type.trackingName) },
                scrollState = scrollState,
                // only the top edge takes the app bar's padding
                contentPadding = PaddingValues(top = padding),
                header = {},
                position = null,
                onUnblockClick = { authorId, type, index -> onUnblockClick(authorId, state.pageState.entities[index].id, type) },
                onSubscribeClick = { author, type, typeName -> onSubscribeClick(author, type.id, typeName) },
                onAuthorClick = { author, type, typeName -> onAuthorClick(author, type.id, typeName) },
                showHeader = false,
                onVideoCoverClick = { index, type, _ -> onVideoCoverClick(index, type) },
            )
        }
    }
}
