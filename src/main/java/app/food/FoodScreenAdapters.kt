package app.food

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import app.food4.FoodListShimmer
import app.network4.PageState
import app.store.catalog.StoreProduct
import app.store.subcategory.SubCategoryState
import app.storecart2.ErrorText
import ui2.AppShapes
import ui2.AppTheme

// FoodScreen (the subcategory screen) reads another SubCategoryState/theme version: pointed at the
// real ones.

internal val SubCategoryState.subCategoryName: String get() = subCatTitle

internal val SubCategoryState.isLoading: Boolean get() = loading

/** No loaded product is available (also when nothing is loaded). */
internal val SubCategoryState.isAllItemsLoaded: Boolean get() = allItemsLoaded

/** The loaded pages of products. */
internal val SubCategoryState.items: PageState<StoreProduct> get() = pageState

internal val AppTheme.decorations: AppShapes
    @Composable get() = shapes

/** The top bar's decoration (GUESS: the theme's large shape, as the store search header). */
internal fun AppShapes.topBar(): Shape = large

/**
 * The subcategory's product grid (subCategoryResultView): card click onItemClick(id, isAdult),
 * add onUpdateCartItemCount(id, isAdult), "-" onDeliverySelected(id), the cart warning
 * (errorMessage) closed by onRefresh. The missing address is shown by the floating button
 * (StatusBanner), so showWarning draws nothing here.
 */
@Composable
internal fun PaginatedItemList(
    modifier: Modifier,
    lazyItems: PageState<StoreProduct>,
    showWarning: Boolean,
    onItemClick: (Int, Boolean) -> Unit,
    onLoadMore: () -> Unit,
    onUpdateCartItemCount: (Int, Boolean) -> Unit,
    onDeliverySelected: (Int) -> Unit,
    errorMessage: ErrorText?,
    onRefresh: () -> Unit,
    isAgeConfirmed: Boolean,
) {
    Box(modifier = modifier) {
        subCategoryResultView(
            pageState = lazyItems,
            onItemClick = onItemClick,
            onBack = onRefresh,
            onSortChange = onUpdateCartItemCount,
            onAgeConfirm = onDeliverySelected,
            warning = errorMessage,
            onLoadMore = onLoadMore,
            ageConfirmed = isAgeConfirmed,
        )
    }
}

/** The loading skeleton over the list while isLoading. */
@Composable
internal fun showSection(isLoading: Boolean) {
    FoodListShimmer(visible = isLoading)
}
