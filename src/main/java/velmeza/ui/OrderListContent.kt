/*
 * Builds the order screen as a lazy column of recipe products, with an add-to-cart button drawn
 * over its bottom edge. The column shows the title and, when some products are not compatible, a
 * notification. Only when at least one product is compatible does it show the order summary, the
 * info banner and the available products. Unavailable products follow, grouped in one layout, and
 * a fixed spacer ends the column. The list is built from data, while the button's visibility,
 * price and loading flag come from state, and user actions leave through onEvent.
 */
package velmeza.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.format.formatPrice
import app.recipe.order.VelmeZa
import app.velmeza.ui2.ProductListLayout
import app.velmeza.ui2.VelmeZaProductContent
import app.velmeza.ui2.VelmeZaProductView
import app.checkout.ui.PriceButton
import app.ui.components3.StyledText
import ui2.AppTheme
import app.ui.notification.Notification
import app.ui.notification.NotificationType
import kotlinx.collections.immutable.toImmutableList
import velmeza.R
import ru.x5.feature_recipe_order.order.mvi.VelmeZaEvent
import ru.x5.feature_recipe_order.order.mvi.VelmeZaState

/**
 * Renders the order screen: the product list and, when selected products exist,
 * the order button at the bottom.
 */
@Composable
fun orderScreen(
    modifier: Modifier = Modifier,
    data: VelmeZa,
    onEvent: (VelmeZaEvent) -> Unit = {},
    state: VelmeZaState
) {
    val windowInfo = LocalWindowInfo.current
    val density = LocalDensity.current
    // Shorter button label on narrow screens
    val buttonTextRes = remember {
        // remember has no keys, so the label is picked once from the container width at first
        // composition and is not recomputed if the window later resizes; for example, 1080 px at
        // density 3 gives 360 dp, which selects the full label.
        if (with(density) { windowInfo.containerSize.width.toDp() } >= 350.dp) {
            R.string.order_add_to_basket
        } else {
            R.string.order_add_to_basket_short
        }
    }

    Box(modifier = modifier.fillMaxSize()) {
        LazyColumn(contentPadding = PaddingValues(16.dp)) {
            // Title
            item {
                StyledText(
                    text = data.title,
                    style = AppTheme.typography.title1
                )
            }

            // Warning when not all products are compatible
            if (data.compatibleCount < data.products.size) {
                item {
                    // NEGATIVE is used when no product is compatible and WARNING when only some
                    // are. The plural form is chosen by the total product count, and the text gets
                    // the total and then the compatible count, for example 5 and 3.
                    Notification(
                        modifier = Modifier.padding(top = 8.dp),
                        type = if (data.compatibleCount == 0)
                            NotificationType.NEGATIVE else NotificationType.WARNING,
                        text = AnnotatedString(
                            pluralStringResource(
                                R.plurals.order_list_matching_products_info,
                                data.products.size,
                                data.products.size,
                                data.compatibleCount
                            )
                        )
                    )
                }
            }

            // Order summary and compatible products
            if (data.compatibleCount > 0) {
                item {
                    VelmeZaProductContent(Modifier.padding(top = 32.dp), state, onEvent)
                }
                item(content = OrderItemComposables.infoBannerItem)

                // Each available product gets its own row: the first has 32 dp of top padding,
                // which sets it apart from the banner, and later rows have 24 dp. Unavailable
                // products are skipped here and shown together further down.
                val availableProducts = data.products.filter { product -> product.isAvailable }
                itemsIndexed(availableProducts) { index, product ->
                    VelmeZaProductView(
                        Modifier.padding(top = if (index == 0) 32.dp else 24.dp),
                        product,
                        onEvent
                    )
                }
            }

            // Products that cannot be ordered
            if (data.products.any { product -> !product.isAvailable }) {
                item {
                    ProductListLayout(
                        Modifier.padding(top = 32.dp),
                        data.products.filter { product -> !product.isAvailable }.toImmutableList()
                    )
                }
            }

            // Adds 78 dp of scrollable space after the last product, since the PriceButton is
            // bottom-aligned in the same Box and overlaps the column.
            item(content = OrderItemComposables.bottomSpacerItem)
        }

        // The button shows only when the order has at least one compatible product and at least
        // one selected product. The == true check can pass only if order is non-null, which is
        // what lets the !! below hold. The last argument is true while status is Loading or a cart
        // add is in progress.
        if ((state.order?.compatibleCount ?: 0) > 0 &&
            state.order?.products?.any { product -> product.isSelected.value } == true
        ) {
            PriceButton(
                Modifier.align(Alignment.BottomCenter),
                { onEvent(VelmeZaEvent.OnAddToCartClick) },
                formatPrice(state.order!!.price),
                stringResource(buttonTextRes),
                state.status is VelmeZaState.Status.Loading || state.isAddingToCart
            )
        }
    }
}
