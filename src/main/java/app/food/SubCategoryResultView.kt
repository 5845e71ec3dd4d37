/*
 * Draws the store's two-column product grid and its product cards. subCategoryResultView keeps the
 * grid's scroll state, works out whether the last product is on screen, and asks for the next page
 * from a side effect. It does so only when that end is visible, fewer products are loaded than
 * totalCount and no load is running. Each product becomes a StoreProductItem whose click, add and
 * reduce lambdas send the product's id, and where needed its adult flag, back to the caller. The
 * card buttons read the product's isChangeCountInProgress, so taps are ignored while a count
 * change runs.
 */
package app.food

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.buttons.OutlinedButton
import app.cartui.priceLabel
import app.checkout.ui.WarningBannerContent
import app.core3.formatPrice
import app.core3.stripZeros
import app.network4.PageState
import app.store.catalog.StoreProduct
import app.storecart2.ErrorText
import app.ui.components3.StyledText
import coil3.compose.AsyncImage
import ru.x5.food.R
import ui2.AppTheme

/**
 * The store's product grid (store search results, subcategory products): two columns of product
 * cards, the next page asked for (onLoadMore) when the last card shows and more remain, and the
 * cart warning of the last failed change (app.checkout.ui.WarningBannerContent, closed by onBack).
 * A card click opens the product (onItemClick(id, isAdult)); "add"/"+" adds one (onSortChange(id,
 * isAdult)), "-" takes one off (onAgeConfirm(id)). Images of adult products stay hidden until the
 * age is confirmed (ageConfirmed).
 */
@Composable
fun subCategoryResultView(
    pageState: PageState<StoreProduct>,
    onItemClick: (Int, Boolean) -> Unit,
    onBack: () -> Unit,
    onSortChange: (Int, Boolean) -> Unit,
    onAgeConfirm: (Int) -> Unit,
    warning: ErrorText?,
    onLoadMore: () -> Unit,
    ageConfirmed: Boolean,
) {
    // Remembered across recompositions, so the scroll position holds when a new page is added to
    // the list.
    val gridState = rememberLazyGridState()
    val products = pageState.entities
    // Keyed on products.size, so the derived check is rebuilt when a page arrives. Example: 20
    // products with visible index 19 as the last gives 19 >= 19, which is true. With no visible
    // items, last is -1, so an empty list also counts as the end.
    val atEnd by remember(gridState, products.size) {
        derivedStateOf {
            val last = gridState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
            last >= products.size - 1
        }
    }
    // Example: 20 loaded of a totalCount of 45 gives true; at 45 of 45 it is false and no more
    // pages are asked for.
    val hasMore = products.size < pageState.totalCount
    // The effect restarts whenever one of its three keys changes. So when a load finishes
    // (isLoading goes back to false) while the end is still visible and more remain, the next page
    // is asked for at once.
    LaunchedEffect(atEnd, hasMore, pageState.isLoading) {
        if (atEnd && hasMore && !pageState.isLoading) {
            onLoadMore()
        }
    }
    Box(modifier = Modifier.fillMaxSize()) {
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            state = gridState,
            contentPadding = PaddingValues(16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Items are keyed by product id, so ids must be unique within entities: Compose's lazy
            // grid rejects duplicate keys.
            items(products, key = { it.id }) { product ->
                StoreProductItem(
                    product = product,
                    showImage = !product.isAdult || ageConfirmed,
                    onClick = { onItemClick(product.id, product.isAdult) },
                    onAdd = { onSortChange(product.id, product.isAdult) },
                    onReduce = { onAgeConfirm(product.id) },
                )
            }
        }
        // Drawn after the grid inside the same Box, so the banner lies over the products.
        if (warning != null) {
            WarningBannerContent(warning, onBack)
        }
    }
}

/**
 * One product card of the store lists: image, price, name and the add button or its amount in the
 * cart (quantity) with "-"/"+" (unavailable products get no buttons; buttons are idle while a
 * count change runs).
 */
@Composable
internal fun StoreProductItem(
    product: StoreProduct,
    modifier: Modifier = Modifier,
    showImage: Boolean,
    onClick: () -> Unit,
    onAdd: () -> Unit,
    onReduce: () -> Unit,
) {
    // The whole card is clickable, so a tap on the image, price or name opens the product.
    Column(modifier = modifier.clickable(onClick = onClick)) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .clip(AppTheme.shapes.card)
                .background(AppTheme.colors.imageBackground),
        ) {
            // An adult product before age confirmation, or a product with no imagePath, keeps only
            // the empty coloured square.
            if (showImage && product.imagePath != null) {
                AsyncImage(
                    model = product.imagePath,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                )
            }
        }
        // With no salePrice, discountedPrice is null and only the regular price is passed.
        priceLabel(
            modifier = Modifier.padding(top = 8.dp),
            discountedPrice = product.salePrice?.formatPrice(),
            price = product.price.formatPrice(),
        )
        StyledText(
            modifier = Modifier.padding(top = 4.dp, bottom = 8.dp),
            text = product.name,
            style = AppTheme.typography.body,
            maxLines = 3,
        )
        // An unavailable product ends the card here, with no add button and no quantity row.
        if (!product.isAvailable) {
            return@Column
        }
        // A zero sign means the product is not in the cart yet, so it gets the single add button
        // instead of the counter.
        if (product.quantity.signum() == 0) {
            // This button stays enabled and drops the tap inside onClick while a count change
            // runs, whereas the "-" and "+" buttons are disabled instead.
            OutlinedButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.order_add_to_basket_short),
                onClick = { if (!product.isChangeCountInProgress) onAdd() },
            )
        } else {
            Row(verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = onReduce, enabled = !product.isChangeCountInProgress) {
                    StyledText(text = "\u2212", style = AppTheme.typography.headline)
                }
                // Takes the width left between the two buttons. It shows the quantity through
                // stripZeros, then a space and the base unit.
                StyledText(
                    modifier = Modifier.weight(1f),
                    text = product.quantity.stripZeros() + " " + product.baseUnit,
                    style = AppTheme.typography.body,
                )
                IconButton(onClick = onAdd, enabled = !product.isChangeCountInProgress) {
                    Icon(Icons.Default.Add, contentDescription = null)
                }
            }
        }
    }
}

