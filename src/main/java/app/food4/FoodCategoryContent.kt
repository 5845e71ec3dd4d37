package app.food4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.buttons.OutlinedButton
import app.checkout.ui.WarningBannerContent
import app.delivery.DeliveryLocation
import app.delivery.FullLocation
import app.food.StoreProductItem
import app.store.catalog.SubCategory
import app.store.category.CategoryState
import app.ui.components3.StyledText
import ru.x5.food.R
import ui2.AppTheme

// The category screen (FoodScreenBody) reads another CategoryState version: pointed at the store's.

/** The category title. */
internal val CategoryState.title: String get() = catTitle

internal val CategoryState.isLoading: Boolean get() = loading

/** The sections shown: the subcategories that have available products. */
internal val CategoryState.items: List<SubCategory> get() = visibleSubCategories

/** The delivery address of the location (null until one is chosen). */
internal val FullLocation.id: DeliveryLocation? get() = deliveryLocation

/** The floating button: choose the address when none is set (onLocationClick), else the cart. */
@Composable
internal fun FoodActionButtons(noLocation: Boolean, onLocationClick: () -> Unit, onCartClick: () -> Unit) {
    LocationGuard(shouldGuard = noLocation, onRetry = onLocationClick, onDismiss = onCartClick)
}

/**
 * The category's sections (the source form of ListSectionsKt.sectionContent, same callbacks in the
 * same order): per visible subcategory its title with an "all" button (onFoodClick(id, title,
 * isAdult): open the subcategory) over a row of its products (card click onFavoriteChange(id,
 * isAdult): open the product; add onQuantityChange(id, isAdult); "-" onCategoryClick(id)), and
 * the cart warning, closed by onShowAllClick.
 */
@Composable
internal fun FoodCategoryContent(
    modifier: Modifier,
    state: CategoryState,
    onFavoriteChange: (Int, Boolean) -> Unit,
    onFoodClick: (Int, String, Boolean) -> Unit,
    onQuantityChange: (Int, Boolean) -> Unit,
    onCategoryClick: (Int) -> Unit,
    onShowAllClick: () -> Unit,
) {
    Box(modifier = modifier) {
        LazyColumn(
            contentPadding = PaddingValues(top = 6.dp, bottom = 88.dp),
            verticalArrangement = Arrangement.spacedBy(32.dp),
        ) {
            items(state.visibleSubCategories, key = { it.id }) { section ->
                Column {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        StyledText(
                            modifier = Modifier.weight(1f).padding(start = 16.dp, end = 3.dp),
                            text = section.title,
                            style = AppTheme.typography.title,
                            maxLines = 1,
                        )
                        OutlinedButton(
                            modifier = Modifier.padding(end = 16.dp),
                            text = stringResource(R.string.all),
                            onClick = { onFoodClick(section.id, section.title, section.isAdult) },
                        )
                    }
                    LazyRow(
                        modifier = Modifier.padding(top = 6.dp),
                        contentPadding = PaddingValues(horizontal = 16.dp),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                    ) {
                        items(section.products, key = { it.id }) { product ->
                            StoreProductItem(
                                product = product,
                                modifier = Modifier.width(166.dp),
                                showImage = !product.isAdult || state.isAgeConfirmed,
                                onClick = { onFavoriteChange(product.id, product.isAdult) },
                                onAdd = { onQuantityChange(product.id, product.isAdult) },
                                onReduce = { onCategoryClick(product.id) },
                            )
                        }
                    }
                }
            }
        }
        val warning = state.warning
        if (warning != null) {
            WarningBannerContent(warning, onShowAllClick)
        }
    }
}
