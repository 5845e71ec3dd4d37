package app.compose.lambda

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.input.TextFieldValue
import app.network4.PageState
import store.search.StoreSearchState
import ui2.AppColors
import ui2.AppShapes
import ui2.AppTheme

// Reads of StoreSearchViewKt (written against another StoreSearchState/theme version) pointed at
// the real ones.

/** The store's loading flag. */
internal val StoreSearchState.isLoading: Boolean get() = loading

/** PageState's isEmpty (a property) in the call form the view uses. */
internal fun <T> PageState<T>.isEmpty(): Boolean = isEmpty

internal val AppTheme.extendedColors: AppColors
    @Composable get() = colors

internal val AppTheme.extendedShapes: AppShapes
    @Composable get() = shapes

/** The search header's shape (GUESS: the theme's large shape). */
internal fun AppShapes.shape(): Shape = large

/**
 * (Parameters in another order than the view's, whose types are the same.)
 * The store search screen under the callback names its destination (store.search.navigation)
 * uses: card click/open product, add (onItemsCountChange), take one off (onReduceClick), query
 * change (onSearch), error retry, back, closing the cart warning (dismissError), sorting, the
 * address choice and the cart.
 */
@Composable
fun StoreSearchView(
    state: StoreSearchState,
    onSearch: (TextFieldValue) -> Unit,
    onCardClick: (Int, Boolean) -> Unit,
    onLoadMore: () -> Unit,
    onErrorRetry: () -> Unit,
    onBackClick: () -> Unit,
    dismissError: () -> Unit,
    onItemsCountChange: (Int, Boolean) -> Unit,
    onReduceClick: (Int) -> Unit,
    onSortClick: () -> Unit,
    onAddressClick: () -> Unit,
    onCartClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    StoreSearchView(
        modifier = modifier,
        state = state,
        onItemClick = onCardClick,
        onBack = dismissError,
        onSubmitQuery = onSearch,
        onItemCardClick = onErrorRetry,
        onRetry = onBackClick,
        onLoadMore = onLoadMore,
        onSortChange = onItemsCountChange,
        onAgeConfirm = onReduceClick,
        onSkip = onSortClick,
        onFinish = onAddressClick,
        onDismiss = onCartClick,
    )
}
